// Stand-in for the framework's list of named attribute values.
package oracle.jbo.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeListImpl
{
  final Map<String, Object> values = new LinkedHashMap<>();

  public void setAttribute(String name, Object value)
  {
    values.put(name, value);
  }

  public int getAttributeCount()
  {
    return values.size();
  }
}
