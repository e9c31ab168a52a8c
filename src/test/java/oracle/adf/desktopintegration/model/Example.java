// Example: a master view whose Items accessor leads to a child view with two subtypes, each with
// its reserved view object; prints what the four jobs return for a master row of each type.
package oracle.adf.desktopintegration.model;

import java.util.Arrays;

import oracle.jbo.common.JboNameUtil;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

public class Example
{
  public static void main(String[] args)
  {
    ApplicationModuleImpl am = new ApplicationModuleImpl();
    // Type is the discriminator column, so each addSubtype call below records its value under
    // Type.
    AttributeDefImpl type = new AttributeDefImpl("Type", true);
    AttributeDefImpl kind = new AttributeDefImpl("Kind", false);
    ViewDefImpl item = new ViewDefImpl("model.Item", type);
    // The link pairs the master's Kind with the child's Type, so a master row's Kind is what
    // selects the child's subtype.
    ViewLinkDefImpl link = new ViewLinkDefImpl(new AttributeDefImpl[] { kind },
        new AttributeDefImpl[] { type });
    // Items is an accessor of kind 6 that leads from the Order definition to the Item definition
    // through that link.
    ViewObjectImpl orders = am.createViewObject("Orders",
        new ViewDefImpl("model.Order", kind, new ViewAttributeDefImpl("Items", 6, link, item)));
    String[][] subtypes = { { "B", "model.Book" }, { "D", "model.Disc" } };
    for (String[] subtype : subtypes)
    {
      // The first pass registers model.Book for Type B under model.Item.
      ViewDefImpl def = item.addSubtype(subtype[1], subtype[0]);
      // For model.Book this gives _adfdi_zero_row_view_model_Book, with the dot turned into an
      // underscore.
      String reserved = JboNameUtil.flattenName("_adfdi_zero_row_view_" + def.getFullName());
      // createRow also makes this row the reserved view object's current row, and its Type shows
      // in the printout which reserved row was found.
      am.createViewObject(reserved, def).createRow().setAttribute("Type", subtype[0]);
    }
    for (String[] subtype : subtypes)
    {
      // Each new master row becomes the current row of Orders and replaces the row from the
      // previous pass.
      ViewRowImpl master = orders.createRow();
      master.setAttribute("Kind", subtype[0]);
      String defName = ModelHelper.getChildViewDef(master, "Items").getFullName();
      System.out.println("Master row of Kind " + subtype[0] + ":");
      System.out.println("  getChildViewDef: " + defName);
      System.out.println("  getAdfdiTempRowForView: row of Type "
          + ModelHelper.getAdfdiTempRowForView(am, defName).getAttribute("Type"));
      System.out.println("  getAdfdiTempChildRow: row of Type "
          + ModelHelper.getAdfdiTempChildRow(master, "Items").getAttribute("Type"));
      System.out.println("  getChildViewLinkSourceAttributes: "
          + Arrays.toString(ModelHelper.getChildViewLinkSourceAttributes(master, "Items")));
    }
  }
}
