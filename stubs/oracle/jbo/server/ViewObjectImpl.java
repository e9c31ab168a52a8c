// Stand-in for the framework's view object: a named instance of a definition in a module.
package oracle.jbo.server;

import oracle.jbo.AttributeDef;

public class ViewObjectImpl
{
  final String name;
  final ViewDefImpl def;
  final ApplicationModuleImpl am;
  private ViewRowImpl currentRow;

  ViewObjectImpl(String name, ViewDefImpl def, ApplicationModuleImpl am)
  {
    this.name = name;
    this.def = def;
    this.am = am;
  }

  public AttributeDef[] getAttributeDefs()
  {
    return def.attrs;
  }

  public ViewRowImpl getCurrentRow()
  {
    return currentRow;
  }

  /** Creates a row of this view object and makes it the current row. */
  public ViewRowImpl createRow()
  {
    currentRow = new ViewRowImpl(this);
    return currentRow;
  }

  /** The definition (base, or this object's own when null) or subtype matching every value. */
  public ViewDefImpl findViewDefFromDiscrVals(ViewDefImpl base, AttributeListImpl values)
  {
    ViewDefImpl root = base == null ? def : base;
    if (root.discrVals.entrySet().containsAll(values.values.entrySet()))
    {
      return root;
    }
    for (ViewDefImpl subtype : root.subtypes)
    {
      ViewDefImpl found = findViewDefFromDiscrVals(subtype, values);
      if (found != null)
      {
        return found;
      }
    }
    return null;
  }
}
