/*
 * Adds no members; it only fixes the type argument of t4.d_2 to java.sql.Date.
 */
package app.gson;

import java.sql.Date;

public class SqlDateToken extends t4.d_2<Date> {
}
