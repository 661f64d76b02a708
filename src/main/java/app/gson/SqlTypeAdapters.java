/*
 * Holds the three SQL type adapter factories. They are set when the class loads, but only if
 * java.sql.Date can be found; otherwise they are null.
 */
package app.gson;

import q4.b0_2;

public final class SqlTypeAdapters {
    public static b0_2 dateFactory;
    public static b0_2 timeFactory;
    public static b0_2 timestampFactory;
    public static final boolean sqlTypesAvailable;

    static {
        boolean available;
        try {
            // A ClassNotFoundException here leaves all three factories null, so callers must check
            // sqlTypesAvailable or test each factory for null.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        sqlTypesAvailable = available;

        if (sqlTypesAvailable) {
            dateFactory = SqlDateAdapter.FACTORY;
            timeFactory = SqlTimeAdapter.FACTORY;
            timestampFactory = SqlTimestampAdapter.FACTORY;
        } else {
            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }
    }
}
