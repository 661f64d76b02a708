/*
 * Converts java.sql.Date to and from text in the pattern MMM d, yyyy, that is, abbreviated month,
 * day and four-digit year. FACTORY returns a new adapter only when the token's a field is
 * java.sql.Date, and null for any other type.
 */
package app.gson;

import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import q4.a0_2;
import q4.b0_2;
import q4.h_2;
import q4.u_2;
import q4.x_2;

public final class SqlDateAdapter extends a0_2<Date> {
    public static final b0_2 FACTORY = new b0_2() {
        @Override
        public <T> a0_2<T> a(h_2 gson, TypeToken<T> type) {
            return type.a == Date.class ? (a0_2<T>) new SqlDateAdapter() : null;
        }
    };
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public SqlDateAdapter() {
    }

    @Override
    public Date a(w4.a_2 in) {
        if (in.K() == w4.b_2.NULL) {
            in.G();
            return null;
        }
        String value = in.I();
        try {
            long time;
            // SimpleDateFormat is not thread-safe, so parsing and formatting both lock on this
            // adapter.
            synchronized (this) {
                // Month names follow the default locale, and the parsed value is midnight in the
                // default time zone.
                time = format.parse(value).getTime();
            }
            return new Date(time);
        } catch (ParseException e) {
            // A NULL token never reaches this point; an unparsable text is rethrown as u_2,
            // quoting the text.
            throw new u_2(x_2.a(in, "Failed parsing '" + value + "' as SQL Date; at path "), e);
        }
    }

    @Override
    public void b(w4.c_2 out, Date value) {
        if (value == null) {
            out.w();
        } else {
            String dateString;
            synchronized (this) {
                dateString = format.format(value);
            }
            out.E(dateString);
        }
    }
}
