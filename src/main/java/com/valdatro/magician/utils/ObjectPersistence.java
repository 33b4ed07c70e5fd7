/*
 * Turns objects into Base64 text through Java serialization and back again. The text is stored
 * either in a SharedPreferences file or in a plain file through AppStorage. Readers treat the text
 * "null" as absent: no byte stream is built, so creating the ObjectInputStream fails and the catch
 * leaves null as the result. Each method catches exceptions and prints them, so callers see a null
 * result or a missing write instead of an error.
 */
package com.valdatro.magician.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectPersistence {
	// 将对象转换成字符串
	public static String Object2String(Object obj)
	{
		// Stays null if serialization throws, for example when obj or one of its fields is not
		// Serializable.
		String str = null;
		java.io.ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try {
			baos = new java.io.ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			str = new BASE64Encoder().encode(baos.toByteArray());

		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				baos = null;
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				oos = null;
			}
		}

		return str;
	}

	// 将字符串转换成对象

	public static Object String2Object(String str) {

		java.io.ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		Object obj = null;
		try {

			// A null str throws at this call and is caught, so the method returns null.
			if (!str.equals("null")) {
				bais = new java.io.ByteArrayInputStream(new BASE64Decoder()
						.decodeBuffer(str));
			}
			ois = new ObjectInputStream(bais);
			try {
				obj = ois.readObject();
			} catch (EOFException ee) {
				System.err.println("读取完毕");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				bais = null;
			}
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				ois = null;
			}
		}

		return obj;
	}

	/**
	 * Reads entry name from the SharedPreferences file named key, undoing what SaveMessageData
	 * stored with the same key and name.
	 */
	public Object GetMessageData(String key, Context context, String name) {
		ObjectInputStream iiop = null;
		ByteArrayInputStream biis = null;
		Object obj = null;
		try {
			SharedPreferences ppm = context.getSharedPreferences(key,
					Context.MODE_PRIVATE);
			// A missing entry defaults to "null", which the check below treats as no data.
			String str = ppm.getString(name, "null");
			if (key.equals("behavor1.dat")) {

			}
			if (!str.equals("null")) {
				biis = new ByteArrayInputStream(new BASE64Decoder()
						.decodeBuffer(str));
			}
			iiop = new ObjectInputStream(biis);
			try {
				obj = iiop.readObject();
			} catch (EOFException ex) {
				System.err.println("读取完毕");
			}
		} catch (Exception exex) {
			exex.printStackTrace();

		} finally {
			if (biis != null) {
				try {
					biis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				biis = null;
			}
			if (iiop != null) {
				try {
					iiop.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				iiop = null;
			}
		}
		return obj;
	}

	/**
	 * Serializes obj to Base64 and stores it under name in the SharedPreferences file key; a null
	 * name writes nothing.
	 */
	public void SaveMessageData(String key, Object obj, Context context,
			String name) {

		if (name == null) {
			return;
		}
		java.io.ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try {
			SharedPreferences ppm = context.getSharedPreferences(key,
					Context.MODE_PRIVATE);
			baos = new java.io.ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			String strjsonlist = new BASE64Encoder().encode(baos.toByteArray());
			SharedPreferences.Editor editor = ppm.edit();
			if (key.equals("behavor1.dat")) {

			}
			editor.putString(name, strjsonlist);
			// commit() writes synchronously and blocks the calling thread until the preferences
			// are persisted.
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				baos = null;
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				oos = null;
			}
		}
	}
	
	/**
	 * Reads back what SaveFileMessage wrote to the file path key, decoding the Base64 text
	 * returned by AppStorage.restoreCache.
	 */
	public Object GetFileMessage(String key, Context context) {
		ObjectInputStream iiop = null;
		ByteArrayInputStream biis = null;
		Object obj = null;
		try {
			String str = AppStorage.restoreCache(new File(key));
			if (!str.equals("null")) {
				biis = new ByteArrayInputStream(new BASE64Decoder()
						.decodeBuffer(str));
			}
			iiop = new ObjectInputStream(biis);
			try {
				obj = iiop.readObject();
			} catch (EOFException ex) {
				System.err.println("读取完毕");
			}
		} catch (Exception exex) {
			exex.printStackTrace();

		} finally {
			if (biis != null) {
				try {
					biis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				biis = null;
			}
			if (iiop != null) {
				try {
					iiop.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				iiop = null;
			}
		}
		return obj;
	}
	
	/**
	 * Writes only UserBehavorStore instances; any other object is ignored without error. The
	 * Base64 text goes to the file path key through AppStorage.saveCache.
	 */
	public void SaveFileMessage(String key, Object obj, Context context) {
		if (obj instanceof UserBehavorStore) {

			java.io.ByteArrayOutputStream baos = null;
			ObjectOutputStream oos = null;
			try {
				baos = new java.io.ByteArrayOutputStream();
				oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				String strjsonlist = new BASE64Encoder().encode(baos
						.toByteArray());

				File targetFile = new File(key);
				// Encodings shorter than 20 characters are also logged verbatim.
				if (strjsonlist.length() < 20)
					Log.v("ffff", strjsonlist);
				AppStorage.saveCache(targetFile, strjsonlist);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					baos = null;
				}
				if (oos != null) {
					try {
						oos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					oos = null;
				}
			}
		}
	}
}
