package de.alnenor.android.resources.expansion.download;

import com.google.android.vending.a.a.a.f;

public class ExpansionDownloadService extends f {

    @Override
    public final String g() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }

    @Override
    public final byte[] h() {
        // Returns the shared static array itself, so writing into it changes it for every later
        // call.
        return salt;
    }

    @Override
    public final String i() {
        // The alarm receiver that restarts the download; taken from the class, so it stays correct
        // after a rename or move.
        return ExpansionAlarmReceiver.class.getName();
    }

    // Placeholder salt; replace with the application's own 20 bytes.
    private static final byte[] salt = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

}
