// Stand-in for the framework's attribute definition.
package oracle.jbo.server;

import oracle.jbo.AttributeDef;

public class AttributeDefImpl implements AttributeDef
{
  private final String name;
  private final boolean discrColumn;

  public AttributeDefImpl(String name, boolean discrColumn)
  {
    this.name = name;
    this.discrColumn = discrColumn;
  }

  public String getName()
  {
    return name;
  }

  public boolean isDiscrColumn()
  {
    return discrColumn;
  }
}
