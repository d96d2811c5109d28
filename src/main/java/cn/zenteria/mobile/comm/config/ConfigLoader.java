/*
 * Reads one bundled properties resource once, when the class is initialized, and answers every key
 * lookup from that static table for the life of the process.
 */
package cn.zenteria.mobile.comm.config;

import java.io.IOException;
import java.util.Properties;

/**
 * 加载配置文件
 */
public class ConfigLoader {

	private static final Properties properties = new Properties();
	
	static {
		try {
			properties.load(ConfigLoader.class
					.getResourceAsStream("/res/raw/core.properties"));
		} catch (IOException e) {
			// A read failure is only printed, so the table stays empty and every later lookup
			// returns null.
			e.printStackTrace();
		} 
	}
	
	/**
	 * 返回properties文件中对应的属性值
	 * @param key 需要得到的属性名
	 * @return 如果有这个属性，返回属性值，否则返回Null
	 */
	public static String getProperty(String key){
		if(key == null || key.equals("")){
			return null;
		}
		return properties.getProperty(key);
	}
}
