// Stand-in for the framework's application module: its view objects by instance name.
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

public class ApplicationModuleImpl
{
  private final Map<String, ViewObjectImpl> viewObjects = new HashMap<>();

  public ViewObjectImpl findViewObject(String name)
  {
    return viewObjects.get(name);
  }

  public ViewObjectImpl createViewObject(String name, ViewDefImpl def)
  {
    ViewObjectImpl vo = new ViewObjectImpl(name, def, this);
    viewObjects.put(name, vo);
    return vo;
  }
}
