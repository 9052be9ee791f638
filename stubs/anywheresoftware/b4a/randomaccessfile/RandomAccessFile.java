// Stand-in for the B4A RandomAccessFile library: objects written to a file encrypted with a password.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class RandomAccessFile {
    private static final int SALT = 16;
    public long CurrentPosition;
    private FileChannel channel;

    public void Initialize(String dir, String fileName, boolean readOnly) throws Exception {
        channel = readOnly ? FileChannel.open(Paths.get(dir, fileName))
                : FileChannel.open(Paths.get(dir, fileName), StandardOpenOption.READ, StandardOpenOption.WRITE, StandardOpenOption.CREATE);
        CurrentPosition = 0;
    }

    /** AES-GCM with a key derived from the password and a random salt. */
    private static Cipher cipher(int mode, String password, byte[] salt) throws Exception {
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, salt, 0, 12));
        return cipher;
    }

    /** Writes [length][salt][encrypted object] at position; CurrentPosition moves past it. */
    public void WriteEncryptedObject(Object value, String password, long position) throws Exception {
        // Java serialization is used where B4A uses its own object format, so these records can't
        // be exchanged with files written by the real library.
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(plain)) {
            out.writeObject(value);
        }
        byte[] salt = new byte[SALT];
        new SecureRandom().nextBytes(salt);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, password, salt).doFinal(plain.toByteArray());
        ByteBuffer record = ByteBuffer.allocate(4 + SALT + sealed.length).putInt(SALT + sealed.length).put(salt).put(sealed);
        channel.write(record.flip(), position);
        CurrentPosition = position + record.capacity();
    }

    public Object ReadEncryptedObject(String password, long position) throws Exception {
        ByteBuffer length = ByteBuffer.allocate(4);
        channel.read(length, position);
        byte[] record = new byte[length.flip().getInt()];
        channel.read(ByteBuffer.wrap(record), position + 4);
        CurrentPosition = position + 4 + record.length;
        byte[] plain = cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOf(record, SALT)).doFinal(record, SALT, record.length - SALT);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(plain))) {
            return in.readObject();
        }
    }

    public void Close() throws Exception {
        channel.close();
    }
}
