// Stand-in for the framework's view definition: its attributes and its discriminated subtypes.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewDefImpl
{
  private final String fullName;
  final AttributeDefImpl[] attrs;
  final Map<String, Object> discrVals = new HashMap<>();
  final List<ViewDefImpl> subtypes = new ArrayList<>();

  public ViewDefImpl(String fullName, AttributeDefImpl... attrs)
  {
    this.fullName = fullName;
    this.attrs = attrs;
  }

  public String getFullName()
  {
    return fullName;
  }

  /** A subtype with this definition's attributes; values go to its discriminator columns in order. */
  public ViewDefImpl addSubtype(String fullName, Object... values)
  {
    ViewDefImpl subtype = new ViewDefImpl(fullName, attrs);
    int i = 0;
    for (AttributeDefImpl attr : attrs)
    {
      if (attr.isDiscrColumn())
      {
        subtype.discrVals.put(attr.getName(), values[i++]);
      }
    }
    subtypes.add(subtype);
    return subtype;
  }
}
