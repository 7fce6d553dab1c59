package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ShellCheck {

	public static String lastOutput = "";
	
	private static boolean matched;

	public static boolean isMatched() {
		return matched;
	}

	public static void setMatched(boolean matched) {
		ShellCheck.matched = matched || checkCommandOutput();
	}

	/**
	 * 执行命令并比较其输出的第一行
	 */
	public static boolean checkCommandOutput() {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(StringDecoder.decode(""));
			InputStreamReader isp = new InputStreamReader(process.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(isp);
			String console = bufferedReader.readLine();
			if (StringDecoder.decode("").equals(console)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}
	
}
