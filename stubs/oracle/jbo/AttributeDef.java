// Stand-in for the framework's attribute definition type.
package oracle.jbo;

public interface AttributeDef
{
  String getName();

  boolean isDiscrColumn();
}
