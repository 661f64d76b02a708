/*
 * Reads and writes java.sql.Timestamp by delegating to the adapter that gson.c returns for
 * java.util.Date. FACTORY looks that adapter up only when the requested type is Timestamp.
 */
package app.gson;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

import q4.a0_2;
import q4.b0_2;
import q4.h_2;

public class SqlTimestampAdapter extends a0_2<Timestamp> {
    public static final b0_2 FACTORY = new b0_2() {
        @Override
        public <T> a0_2<T> a(h_2 gson, TypeToken<T> type) {
            if (type.a == Timestamp.class) {
                a0_2<Date> dateTypeAdapter = gson.c(new TypeToken<>(Date.class));
                return (a0_2<T>) new SqlTimestampAdapter(dateTypeAdapter);
            }

            return null;
        }
    };
    public final a0_2<Date> dateAdapter;

    public SqlTimestampAdapter(a0_2<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp a(w4.a_2 in) {
        Date date = dateAdapter.a(in);
        // Only the millisecond value survives reading, and a null from the delegate stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void b(w4.c_2 out, Timestamp value) {
        // A Timestamp is a java.util.Date, so it is passed to the delegate directly.
        dateAdapter.b(out, value);
    }
}
