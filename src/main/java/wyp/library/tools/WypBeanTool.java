/*
 * Deep-copies an object by writing it with Java serialization into an in-memory byte buffer and
 * reading a new object graph back from those bytes.
 */
package wyp.library.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Bean对象工具类
 * 
 * 
 */
public class WypBeanTool {

	/**
	 * 深度复制
	 * 
	 * @param _obj
	 * @return
	 * @throws Exception
	 */
	public static Object deepCopy(Object _obj) throws Exception {
		// 将对象写到流里
		ByteArrayOutputStream _bo = new ByteArrayOutputStream();
		ObjectOutputStream _oo = new ObjectOutputStream(_bo);
		// Throws NotSerializableException if any object reachable from the argument isn't
		// Serializable.
		_oo.writeObject(_obj);
		// 从流里读出来
		ByteArrayInputStream _bi = new ByteArrayInputStream(_bo.toByteArray());
		ObjectInputStream _oi = new ObjectInputStream(_bi);
		return _oi.readObject();
	}
}
