/*
 * Converts java.sql.Time to and from text in the pattern hh:mm:ss a, a 12-hour clock with an AM/PM
 * marker. FACTORY builds an adapter only when the token's a field is java.sql.Time, and returns
 * null otherwise.
 */
package app.gson;

import com.google.gson.reflect.TypeToken;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import q4.a0_2;
import q4.b0_2;
import q4.h_2;
import q4.u_2;
import q4.x_2;

public final class SqlTimeAdapter extends a0_2<Time> {
    public static final b0_2 FACTORY = new b0_2() {
        @Override
        public <T> a0_2<T> a(h_2 gson, TypeToken<T> type) {
            return type.a == Time.class ? (a0_2<T>) new SqlTimeAdapter() : null;
        }
    };

    /**
     * A time of 15:05:09 is written as 03:05:09 plus the default locale's PM marker, so the a
     * field is needed to tell morning from afternoon.
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    public SqlTimeAdapter() {
    }

    @Override
    public Time a(w4.a_2 in) {
        if (in.K() == w4.b_2.NULL) {
            in.G();
            return null;
        }
        String value = in.I();
        try {
            // The lock guards the shared SimpleDateFormat, which is not thread-safe; a NULL token
            // has already returned null before this point.
            synchronized (this) {
                Date date = format.parse(value);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new u_2(x_2.a(in, "Failed parsing '" + value + "' as SQL Time; at path "), e);
        }
    }

    @Override
    public void b(w4.c_2 out, Time value) {
        if (value == null) {
            out.w();
        } else {
            String timeString;
            synchronized (this) {
                timeString = format.format(value);
            }
            out.E(timeString);
        }
    }
}
