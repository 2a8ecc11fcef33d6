package backend;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the partner REST server stand-in: its log, and the SMS gateway stand-in. A "sent" SMS
 * is a log line "SMS to MOBILE: TEXT" (also kept in memory for tests). Lines go to stdout, and
 * also to the file named by the system property pc.backend.log when it is set.
 */
final class Log {

    private static final List<Backend.Sms> SMS = new ArrayList<>();

    private Log() {
    }

    static synchronized void info(String line) {
        String text = LocalDateTime.now() + " [backend] " + line;
        System.out.println(text);
        String file = System.getProperty("pc.backend.log");
        if (file != null && !file.isEmpty()) {
            try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                out.println(text);
            } catch (IOException ignored) {
                // the log file is a convenience; stdout has the line
            }
        }
    }

    static void error(String line, Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        info("ERROR " + line + "\n" + trace);
    }

    /** The SMS gateway: records and logs the text. */
    static void sms(String mobile, String text, String otp) {
        Backend.Sms sms = new Backend.Sms(mobile, text, otp);
        synchronized (Log.class) {
            SMS.add(sms);
        }
        info(sms.toString());
    }

    static synchronized void clearSms() {
        SMS.clear();
    }

    static synchronized List<Backend.Sms> sentSms() {
        return new ArrayList<>(SMS);
    }

    static synchronized String lastOtp(String mobile) {
        for (int i = SMS.size() - 1; i >= 0; i--) {
            if (SMS.get(i).mobile.equals(mobile)) {
                return SMS.get(i).otp;
            }
        }
        return null;
    }
}
