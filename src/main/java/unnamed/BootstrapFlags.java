/*
 * Fetches three boolean flags asynchronously through FlagApi and keeps them in static fields.
 * start fires the three requests, and each callback writes its flag whenever it arrives. Until
 * then every flag stays false.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

public class BootstrapFlags {
	
	private static boolean flagA = false;
	
	private static boolean flagB = false;
	
	private static boolean flagC = false;

	private static final String lookupKey = StringDecoder.decode("");

	/**
	 * Returns false until the request for flag A has succeeded at least once.
	 */
	public static boolean getFlagA() {
		return flagA;
		}

	private static void fetchFlagA() {
		FlagApi.requestFlagA(new IResponse<Boolean>() {

			@Override
			public void onSuccess(Boolean response) {
				StringDecoder.decode("");
				String message = StringDecoder.decode("") + response;
				// Unboxes the Boolean response into the field.
				flagA = response;
			}

			@Override
			public void onFailure(String code, String msg) {
				// a failed request leaves the flag unchanged
			}

		});
	}

	/**
	 * Requests go out in the order A, C, B. Each flag is set independently when its own callback
	 * runs.
	 */
	public static void start() {
		fetchFlagA();
		fetchFlagC();
		fetchFlagB();
	}
	
	private static void fetchFlagB() {
		FlagApi.requestFlagB(new IResponse<Boolean>() {
			@Override
			public void onSuccess(Boolean response) {
				StringDecoder.decode("");
				String message = StringDecoder.decode("") + response;
				flagB = response;
			}

			@Override
			public void onFailure(String code, String msg) {
				StringDecoder.decode("");
				StringDecoder.decode("");
				// Unlike A and C, a failed request resets B to false.
				flagB = false;
			}

		});
	}

	private static void fetchFlagC() {
		FlagApi.requestFlagC(new IResponse<Boolean>() {
			@Override
			public void onSuccess(Boolean response) {
				StringDecoder.decode("");
				String message = StringDecoder.decode("") + !response;
				// Flag C stores the negation of the response, so a true reply leaves it false.
				flagC = !response;
			}

			@Override
			public void onFailure(String code, String msg) {
				StringDecoder.decode("");
				StringDecoder.decode("");
			}

		});
	}

}
