/*
 * Encodes the String-valued entries of fields as UTF-8 bytes. Each entry is written as the key and
 * a closing quote, a blank line, then the value. Every line ends in a carriage return plus the
 * platform line separator.
 */
package app.network.request;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * MultipartPayload is a payload type that encodes its textual fields into a byte array.
 */
public class MultipartPayload implements Payload {
  public static final String contentType =
      String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");
  public final Map<String, Object> fields = new HashMap<String, Object>();

  public byte[] encode(Context context) throws UnsupportedEncodingException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintWriter writer = new CrlfPrintWriter(new OutputStreamWriter(baos, "utf-8"));
    writer.println();
    // Non-String values are skipped and HashMap order is unspecified. With {a=x} and separator \n,
    // the result is \r\n a"\r\n \r\n x\r\n.
    for (Map.Entry<String, Object> kv : fields.entrySet()) {
      Object value = kv.getValue();
      if (value instanceof String) {
        String text = (String) value;
        writer.append(kv.getKey()).println('"');
        writer.println();
        writer.println(text);
      }
    }
    writer.flush();
    writer.close();
    return baos.toByteArray();
  }


  // Useful to get CRLF instead of just LF everywhere.
  public static class CrlfPrintWriter extends PrintWriter {
    public CrlfPrintWriter(OutputStreamWriter out) {
      super(out);
    }

    @Override
    public void println() {
      // Every PrintWriter println overload, println(char) included, ends through println(), so
      // each one gets this \r.
      append('\r');
      super.println();
    }
  }

}
