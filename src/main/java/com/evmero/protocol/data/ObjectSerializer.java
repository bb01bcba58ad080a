/*
 * Converts UserDateInfo to and from a string using Java serialization. The serialized bytes are
 * mapped one-to-one to characters with ISO-8859-1 and then URL-encoded as UTF-8, and deserialize
 * reverses these steps in the opposite order. Any failure while restoring yields null, which
 * callers treat as no usable info.
 */
package com.evmero.protocol.data;

import android.util.Log;

import com.evmero.protocol.model.data.UserDateInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ObjectSerializer {



    public static   UserDateInfo deserialize(String string) {
        UserDateInfo object = null;
        try {
            String base64Sign = URLDecoder.decode(string, "UTF-8");
            // URL解码后按ISO-8859-1还原字节
            ByteArrayInputStream byte_in = new ByteArrayInputStream(base64Sign.getBytes("ISO-8859-1"));
            // 从字节数组中读取字节到对象中
            ObjectInputStream obj_in = new ObjectInputStream(byte_in) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Only the class names of UserDateInfo, its superclasses and String are
                    // resolved. Any other class in the stream stops reading with
                    // InvalidClassException, which the catch below turns into null.
                    if (!isExpectedClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class");
                    }
                    return super.resolveClass(desc);
                }
            };
            object = (UserDateInfo) obj_in.readObject();
            // 关闭流
            obj_in.close();
            byte_in.close();
        } catch (Exception ignored) {
            // 解析失败时返回null
        }
        return object;
    }

    private static boolean isExpectedClass(String name) {
        for (Class<?> c = UserDateInfo.class; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name)) {
                return true;
            }
        }
        return String.class.getName().equals(name);
    }


    public static String serialize(UserDateInfo object) throws IOException {
        String base64Sign = null;
        {
            ByteArrayOutputStream byte_out = new ByteArrayOutputStream();
            ObjectOutputStream obj_out = new ObjectOutputStream(byte_out);
            obj_out.writeObject( object );
            // 把字节数组转成String
            String str = byte_out.toString( "ISO-8859-1" );
            base64Sign = URLEncoder.encode(str, "UTF-8");
            obj_out.close();
            byte_out.close();
        }
        Log.d("serial", "serialize str =" + base64Sign);

        return base64Sign;
    }
}
