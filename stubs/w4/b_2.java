// Stand-in for Gson's JsonToken under its obfuscated name (real Gson is not used).
package w4;

public enum b_2 {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
