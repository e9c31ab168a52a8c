/*
 * Tests ModelHelper's four lookups against definitions built by hand from the stub classes. JUnit
 * makes a new instance for each test, so every test gets a fresh module with item, its book
 * subtype for Type B, and plain, which has no subtypes. master() registers an Orders view object
 * whose accessors cover each case the helper must handle. reservedRow() stands in for the reserved
 * view objects that the helper looks up by their flattened names.
 */
package oracle.adf.desktopintegration.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewRowImpl;

import org.junit.Test;

public class ModelHelperTest
{
  private final ApplicationModuleImpl am = new ApplicationModuleImpl();
  private final AttributeDefImpl id = new AttributeDefImpl("Id", false);
  private final AttributeDefImpl kind = new AttributeDefImpl("Kind", false);
  private final AttributeDefImpl ownerId = new AttributeDefImpl("OwnerId", false);
  /**
   * Type is item's only discriminator column, so each addSubtype call on item takes exactly one
   * value.
   */
  private final AttributeDefImpl type = new AttributeDefImpl("Type", true);
  private final ViewDefImpl item = new ViewDefImpl("model.Item", ownerId, type);
  private final ViewDefImpl book = item.addSubtype("model.Book", "B");
  private final ViewDefImpl plain = new ViewDefImpl("model.Plain", ownerId);
  private final AttributeDefImpl[] idOnly = { id };

  private ViewLinkDefImpl link(AttributeDefImpl[] src, AttributeDefImpl... dest)
  {
    return new ViewLinkDefImpl(src, dest);
  }

  /** A master row whose Kind, read for the child's Type discriminator, is given. */
  private ViewRowImpl master(String kindValue)
  {
    // Items links Id and Kind to OwnerId and Type, so the master's Kind supplies the child's Type.
    // Bad has kind 2, outside the accessor kinds 5 and 6. Loose has no link. Plain leads to a
    // definition without subtypes. Partial's link never reaches the discriminator.
    ViewDefImpl order = new ViewDefImpl("model.Order", id, kind,
        new ViewAttributeDefImpl("Items", 5, link(new AttributeDefImpl[] { id, kind }, ownerId, type), item),
        new ViewAttributeDefImpl("Bad", 2, link(idOnly, ownerId), item),
        new ViewAttributeDefImpl("Loose", 6, null, item),
        new ViewAttributeDefImpl("Plain", 6, link(idOnly, ownerId), plain),
        new ViewAttributeDefImpl("Partial", 6, link(idOnly, ownerId), item));
    // Each call registers Orders again under the same name, replacing the previous one in the
    // module; createRow makes the row current.
    ViewRowImpl row = am.createViewObject("Orders", order).createRow();
    row.setAttribute("Kind", kindValue);
    return row;
  }

  private ViewRowImpl reservedRow(ViewDefImpl def, String name)
  {
    // The created row becomes the current row of the view object named name, and that current row
    // is what the lookups are expected to return.
    return am.createViewObject(name, def).createRow();
  }

  @Test
  public void tempRowForViewIsCurrentRowOfFlattenedReservedView()
  {
    ViewRowImpl row = reservedRow(book, "_adfdi_zero_row_view_model_Book");
    assertSame(row, ModelHelper.getAdfdiTempRowForView(am, "model.Book"));
    // model.Item has no reserved view object, so the lookup finds nothing.
    assertNull(ModelHelper.getAdfdiTempRowForView(am, "model.Item"));
  }

  @Test
  public void childViewDefPicksSubtypeThroughSourceAttribute()
  {
    // Kind B travels through the link into Type, and Type B matches book's discriminator value.
    assertSame(book, ModelHelper.getChildViewDef(master("B"), "Items"));
  }

  @Test
  public void tempChildRowIsReservedRowOfSubtype()
  {
    ViewRowImpl row = reservedRow(book, "_adfdi_zero_row_view_model_Book");
    assertSame(row, ModelHelper.getAdfdiTempChildRow(master("B"), "Items"));
  }

  @Test
  public void sourceAttributesKeepLinkOrder()
  {
    // Names come from the link's source side in declared order, not from the child's OwnerId and
    // Type.
    assertArrayEquals(new String[] { "Id", "Kind" },
        ModelHelper.getChildViewLinkSourceAttributes(master("B"), "Items"));
  }

  @Test
  public void missingUnsupportedOrUnlinkedAccessorGivesNothing()
  {
    ViewRowImpl row = master("B");
    // Nope is not an attribute, Bad is not an accessor kind and Loose has no view link; each must
    // give null or an empty array.
    for (String accessor : new String[] { "Nope", "Bad", "Loose" })
    {
      assertNull(accessor, ModelHelper.getChildViewDef(row, accessor));
      assertNull(accessor, ModelHelper.getAdfdiTempChildRow(row, accessor));
      assertEquals(accessor, 0, ModelHelper.getChildViewLinkSourceAttributes(row, accessor).length);
    }
  }

  @Test
  public void unresolvedDiscriminatorFallsBackToDeclaredDef()
  {
    // This subtype matches a Type read as null, so a discriminator that cannot be read must not
    // pick it.
    item.addSubtype("model.Untyped", (Object)null);
    assertSame(plain, ModelHelper.getChildViewDef(master("B"), "Plain"));
    // Partial's link lacks Type and the master has no Type attribute, so the declared item is kept
    // rather than model.Untyped.
    assertSame(item, ModelHelper.getChildViewDef(master("B"), "Partial"));
    // Kind X becomes Type X, which no subtype matches, so the lookup falls back to the declared
    // item.
    assertSame(item, ModelHelper.getChildViewDef(master("X"), "Items"));
  }

  @Test
  public void unlinkedDiscriminatorIsReadUnderItsOwnName()
  {
    // Typed's own Type attribute is not a discriminator, and Partial's link skips Type, so the
    // value is read from the master attribute named Type.
    ViewDefImpl typed = new ViewDefImpl("model.Typed", new AttributeDefImpl("Type", false),
        new ViewAttributeDefImpl("Partial", 6, link(idOnly, ownerId), item));
    ViewRowImpl row = am.createViewObject("Typed", typed).createRow();
    row.setAttribute("Type", "B");
    assertSame(book, ModelHelper.getChildViewDef(row, "Partial"));
  }
}
