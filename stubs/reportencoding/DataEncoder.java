// Stand-in for Firebase encoders' DataEncoder, under the second name the code uses (no crash reports are sent here).
package reportencoding;

public interface DataEncoder extends com.google.firebase.encoders.DataEncoder {
}
