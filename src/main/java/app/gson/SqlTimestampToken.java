/*
 * Adds no members; it only fixes the type argument of t4.d_2 to java.sql.Timestamp.
 */
package app.gson;

import java.sql.Timestamp;

public class SqlTimestampToken extends t4.d_2<Timestamp> {
}
