// Stand-in for the framework's view row.
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

public class ViewRowImpl
{
  private final ViewObjectImpl vo;
  private final Map<String, Object> values = new HashMap<>();

  ViewRowImpl(ViewObjectImpl vo)
  {
    this.vo = vo;
  }

  /**
   * Undefined names give null here, unlike the framework, which throws for an unknown attribute.
   */
  public Object getAttribute(String name)
  {
    return values.get(name);
  }

  public void setAttribute(String name, Object value)
  {
    values.put(name, value);
  }

  public int getAttributeIndexOf(String name)
  {
    for (int i = 0; i < vo.def.attrs.length; i++)
    {
      if (vo.def.attrs[i].getName().equals(name))
      {
        return i;
      }
    }
    return -1;
  }

  public AttributeDefImpl findAttributeDef(String name)
  {
    int i = getAttributeIndexOf(name);
    return i == -1 ? null : vo.def.attrs[i];
  }

  public ViewObjectImpl getViewObject()
  {
    return vo;
  }

  public ApplicationModuleImpl getApplicationModule()
  {
    return vo.am;
  }
}
