/*
 * Wraps the extra accessors of SafeIntent in a try/catch on Exception, so a failing read or write
 * is not thrown to the caller. Writers call the parent, log the key at error level when it throws,
 * and return this for chaining. Readers fall back to an empty array for array types, to the
 * caller's default for primitives, and to null for objects and lists. removeExtra and toUri follow
 * the same pattern, and no state is kept beyond what the parent holds. Errors such as
 * OutOfMemoryError are not Exceptions and still propagate.
 */
package com.huawei.hicloud.base.secure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hicloud.base.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;

public class SuperSafeIntent extends SafeIntent {

    /**
     * Passes null to the SafeIntent constructor; no constructor taking an existing intent is
     * declared here.
     */
    public SuperSafeIntent() {
        super(null);
    }

    @Override
    public SuperSafeIntent putExtra(String name, long[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra long[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, Parcelable[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra Parcelable[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, CharSequence[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra CharSequence[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, String[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra String[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, short[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra short[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, boolean[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra boolean[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtras(Intent src) {
        try {
            super.putExtras(src);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtras Intent exception");
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtras(Bundle extras) {
        try {
            super.putExtras(extras);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtras extras exception");
        }
        return this;
    }

    @Override
    public SuperSafeIntent putIntegerArrayListExtra(String name, ArrayList<Integer> value) {
        try {
            super.putIntegerArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putIntegerArrayListExtra exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        try {
            super.putParcelableArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putParcelableArrayListExtra exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putStringArrayListExtra(String name, ArrayList<String> value) {
        try {
            super.putStringArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putStringArrayListExtra exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putCharSequenceArrayListExtra(String name, ArrayList<CharSequence> value) {
        try {
            super.putCharSequenceArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putCharSequenceArrayListExtra exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, byte value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra byte exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, char value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra char exception, key:" + name);
        }
        return this;
    }

    @Override
    public boolean[] getBooleanArrayExtra(String name) {
        try {
            return super.getBooleanArrayExtra(name);
        } catch (Exception e) {
            return new boolean[0];
        }
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        // Primitive readers hand the default to the parent and return it again on failure; e.g.
        // getBooleanExtra("flag", true) yields true when the read throws.
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public Bundle getBundleExtra(String name) {
        try {
            return super.getBundleExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public byte[] getByteArrayExtra(String name) {
        try {
            return super.getByteArrayExtra(name);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Override
    public byte getByteExtra(String name, byte defaultValue) {
        try {
            return super.getByteExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public char[] getCharArrayExtra(String name) {
        try {
            return super.getCharArrayExtra(name);
        } catch (Exception e) {
            return new char[0];
        }
    }

    @Override
    public char getCharExtra(String name, char defaultValue) {
        try {
            return super.getCharExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public CharSequence[] getCharSequenceArrayExtra(String name) {
        try {
            return super.getCharSequenceArrayExtra(name);
        } catch (Exception e) {
            return new CharSequence[0];
        }
    }

    @Override
    public ArrayList<CharSequence> getCharSequenceArrayListExtra(String name) {
        try {
            return super.getCharSequenceArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public CharSequence getCharSequenceExtra(String name) {
        try {
            return super.getCharSequenceExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public double[] getDoubleArrayExtra(String name) {
        try {
            return super.getDoubleArrayExtra(name);
        } catch (Exception e) {
            return new double[0];
        }
    }

    @Override
    public double getDoubleExtra(String name, double defaultValue) {
        try {
            return super.getDoubleExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public float[] getFloatArrayExtra(String name) {
        try {
            return super.getFloatArrayExtra(name);
        } catch (Exception e) {
            return new float[0];
        }
    }

    @Override
    public float getFloatExtra(String name, float defaultValue) {
        try {
            return super.getFloatExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public int[] getIntArrayExtra(String name) {
        try {
            return super.getIntArrayExtra(name);
        } catch (Exception e) {
            return new int[0];
        }
    }

    @Override
    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public ArrayList<Integer> getIntegerArrayListExtra(String name) {
        try {
            return super.getIntegerArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long[] getLongArrayExtra(String name) {
        try {
            return super.getLongArrayExtra(name);
        } catch (Exception e) {
            return new long[0];
        }
    }

    @Override
    public long getLongExtra(String name, long defaultValue) {
        try {
            return super.getLongExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public Parcelable[] getParcelableArrayExtra(String name) {
        try {
            return super.getParcelableArrayExtra(name);
        } catch (Exception e) {
            return new Parcelable[0];
        }
    }

    @Override
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name) {
        try {
            return super.getParcelableArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public short[] getShortArrayExtra(String name) {
        try {
            return super.getShortArrayExtra(name);
        } catch (Exception e) {
            return new short[0];
        }
    }

    @Override
    public short getShortExtra(String name, short defaultValue) {
        try {
            return super.getShortExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public String[] getStringArrayExtra(String name) {
        try {
            return super.getStringArrayExtra(name);
        } catch (Exception e) {
            return new String[0];
        }
    }

    @Override
    public ArrayList<String> getStringArrayListExtra(String name) {
        try {
            return super.getStringArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public SuperSafeIntent putExtra(String name, double value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra double exception, key:" + name);
        }
        return this;
    }

    @Override
    public boolean hasExtra(String name) {
        try {
            return super.hasExtra(name);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public SuperSafeIntent putExtra(String name, float value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra float exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, int value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra int exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, long value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra long exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, Bundle value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra Bundle exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, Parcelable value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra Parcelable exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, Serializable value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra Serializable exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, CharSequence value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra CharSequence exception, key:" + name);
        }
        return this;
    }

    @Override
    public void removeExtra(String name) {
        try {
            super.removeExtra(name);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "removeExtra exception:" + e.getMessage());
        }
    }

    @Override
    public SuperSafeIntent putExtra(String name, String value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra double exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, short value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra short exception, key:" + name);
        }
        return this;
    }

    @Override
    public String toUri(int uriFlags) {
        try {
            return super.toUri(uriFlags);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "toUri exception, flags:" + uriFlags);
            return null;
        }
    }

    @Override
    public SuperSafeIntent putExtra(String name, boolean value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra boolean exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, byte[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra byte[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, char[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra char[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, double[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra double[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, float[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra float[] exception, key:" + name);
        }
        return this;
    }

    @Override
    public SuperSafeIntent putExtra(String name, int[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.error("SuperSafeIntent", "putExtra int[] exception, key:" + name);
        }
        return this;
    }
}
