package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes an audio file the phone's default ringtone: a media store entry marked as ringtone, then
 * RingtoneManager's default. Returns false whenever that did not happen, so the callers' toasts
 * tell the truth.
 */
public class RingToneHelper {

    private static final String TAG = "RingToneHelper";

    public static boolean setRingtone(Context context, File file, String title) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Changing the default ringtone needs the user's "modify system settings" grant. Without it
        // the system screen for the grant opens; once granted, the user sets the ringtone again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            Intent grant = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            if (!(context instanceof Activity)) {
                grant.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(grant);
            return false;
        }

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, GetMimeType(file));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {
            Uri newUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Scoped storage: the entry is a new file in Ringtones/ that gets a copy of the
                // recording's bytes.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
                newUri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                if (newUri == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = resolver.openOutputStream(newUri)) {
                    if (out == null) {
                        throw new IOException("No output stream for " + newUri);
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // A half-written entry is removed rather than left as a broken ringtone.
                    resolver.delete(newUri, null, null);
                    throw e;
                }
            } else {
                String path = file.getAbsolutePath();
                values.put(MediaStore.MediaColumns.DATA, path);
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
                // An older entry for the same path is removed first, so the file has one entry.
                resolver.delete(contentUri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                newUri = resolver.insert(contentUri, values);
                if (newUri == null) {
                    return false;
                }
            }

            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
            // The platform skips, without an error, a uri whose audio type it cannot read, so the
            // stored default is read back.
            return newUri.equals(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
        } catch (IOException | SecurityException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "Ringtone not set: " + e);
            return false;
        }
    }

    private static String GetMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime_type = dot >= 0
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase())
                : null;
        return mime_type != null ? mime_type : "audio/mpeg";
    }
}
