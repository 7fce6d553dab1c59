/*
 * Client for a coin account service covering config lookups, per-user balance and detail queries,
 * account creation, and credit and debit operations. Every request is a POST with a JSON body, and
 * results come back through caller-supplied Volley listeners. getUserCoinInfo and the
 * balance-changing calls send through SecurityNetRequest; the other calls use the inherited
 * requestBuilder. The add and subtract calls put their fields in an inner object, stamp it with a
 * fresh nonce from the shared nonce field, AES-encrypt its JSON text and send only that
 * ciphertext. Amounts are rounded to three decimals by roundHalfUpCoin and sent as strings.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {

	/**
	 * Shared by every encrypted call on this instance; each call to nextNonce changes it.
	 */
	private long nonce;

	protected CoinNetController(Context appContext) {
		super(appContext);
		// Starts from the current millis plus a random UUID hash, which may be negative, so two
		// instances are unlikely to begin at the same value.
		nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();
	}

	@Override
	protected String getFunName() {
		String funName = StringDecoder.decode("");
		if (0x4000000L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return funName;
	}

	// 每次调用都递增的 nonce
	private long nextNonce() {
		// Each value builds on the previous one; for example, a nonce of 1000 and a nanoTime
		// reading of 500 give 1500. The sum is long arithmetic and wraps silently on overflow.
		nonce += System.nanoTime();
		for (int i = 0; i < 10; i++) {
		}
		return nonce;
	}

	/**
	 * 获取一些配置
	 */
	public void getCoinConfigList(Response.Listener<JSONObject> successListener,
	                              Response.ErrorListener errorListener) {
		// Sends an empty JSON object as the body.
		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject json = new JSONObject();

			requestBuilder()
					.Url(url)
					.Json(json)
					.Success(successListener)
					.Fail(errorListener)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (0x4000000L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * 获取一些配置
	 */
	public void getCoinConfig(String code, Response.Listener<JSONObject> successListener,
	                          Response.ErrorListener errorListener) {
		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecoder.decode(""), code);

			requestBuilder()
					.Url(url)
					.Json(json)
					.Success(successListener)
					.Fail(errorListener)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Build.BRAND.equals("")) {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
		}
	}

	/**
	 * 获取某一个用户的绑币信息
	 */
	public void getUserCoinInfo(String userId, Response.Listener<JSONObject> successListener,
	                            Response.ErrorListener errorListener) {
		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecoder.decode(""), userId);

			// Uses SecurityNetRequest with the inherited mContext instead of the plain builder
			// used by the config and detail calls.
			SecurityNetRequest.requestBuilder(mContext)
					.Url(url)
					.Json(json)
					.Success(successListener)
					.Fail(errorListener)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * 获取某一个用户的绑币明细信息
	 */
	public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> successListener,
	                                  Response.ErrorListener errorListener) {
		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecoder.decode(""), userId);

			requestBuilder()
					.Url(url)
					.Json(json)
					.Success(successListener)
					.Fail(errorListener)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (0x4000000L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * 生成绑币
	 */
	public void generateCoin(String userId, int accountType,
	                         Response.Listener<JSONObject> successListener,
	                         Response.ErrorListener errorListener) {
		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject json = new JSONObject();

			json.put(StringDecoder.decode(""), accountType);
			json.put(StringDecoder.decode(""), userId);

			requestBuilder()
					.Url(url)
					.Json(json)
					.Success(successListener)
					.Fail(errorListener)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * org.json drops a key whose value is null, so a null source, description, orderId, appId,
	 * extra or userId is omitted from the payload. A null amount or feeRate is skipped explicitly.
	 */
	public void addCoin(String userId, int accountType, Double amount, String source,
	                    Double feeRate, String description,
	                    String orderId, String appId, String extra,
	                    Response.Listener<JSONObject> successListener,
	                    Response.ErrorListener errorListener) {
		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject json = new JSONObject();

			JSONObject params = new JSONObject();
			params.put(StringDecoder.decode(""), accountType);
			if (amount != null) {
				// The amount is sent as a decimal string with exactly three places, for example
				// 2.5 becomes "2.500", rather than as a JSON number.
				params.put(StringDecoder.decode(""), roundHalfUpCoin(amount).toString());
			}
			params.put(StringDecoder.decode(""), source);
			if (feeRate != null) {
				params.put(StringDecoder.decode(""), feeRate.doubleValue());
			}
			params.put(StringDecoder.decode(""), appId);
			params.put(StringDecoder.decode(""), description);
			params.put(StringDecoder.decode(""), extra);
			params.put(StringDecoder.decode(""), orderId);
			params.put(StringDecoder.decode(""), userId);
			// The nonce is added last, after all business fields, and is taken even if encryption
			// later fails, so a failed call still advances the shared nonce.
			params.put(StringDecoder.decode(""), nextNonce());
			StringDecoder.decode("");
			String sign = StringDecoder.decode("") + params.
					toString();

			// The whole inner object, including the nonce, is encrypted, and the outer body
			// carries only this ciphertext under one key.
			String authorization = AESUtils.encrypt(params.toString());

			json.put(StringDecoder.decode(""), authorization);

			SecurityNetRequest.requestBuilder(mContext)
					.Url(url)
					.Json(json)
					.Success(successListener)
					.Fail(errorListener)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (0x4000000L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * 添加绑币。
	 */
	public void addCoin(String userId, int accountType, Double amount,
	                    Response.Listener<JSONObject> successListener,
	                    Response.ErrorListener errorListener) {
		// Same flow as the longer overload, with only the account type, amount, user id and nonce
		// in the encrypted payload.
		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject json = new JSONObject();

			JSONObject params = new JSONObject();
			params.put(StringDecoder.decode(""), accountType);
			if (amount != null) {
				params.put(StringDecoder.decode(""), roundHalfUpCoin(amount).toString());
			}
			params.put(StringDecoder.decode(""), userId);
			params.put(StringDecoder.decode(""), nextNonce());
			StringDecoder.decode("");
			String sign = StringDecoder.decode("") + params.toString();

			String authorization = AESUtils.encrypt(params.toString());

			json.put(StringDecoder.decode(""), authorization);

			SecurityNetRequest.requestBuilder(mContext)
					.Url(url)
					.Json(json)
					.Success(successListener)
					.Fail(errorListener)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (0x4000000L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * 金额保留3位
	 */
	public BigDecimal roundHalfUpCoin(double d) {
		// new BigDecimal(double) uses the exact binary value, so 1.2345, stored as 1.23449999...,
		// rounds to 1.234, while 2.5 becomes 2.500.
		BigDecimal decimal = new BigDecimal(d).setScale(3, BigDecimal.ROUND_HALF_UP);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return decimal;
	}

	/**
	 * Mirrors the short addCoin, encrypting the account type, rounded amount, user id and nonce,
	 * but builds no sign string.
	 */
	public void subtractCoin(String userId, int accountType, Double amount,
	                         Response.Listener<JSONObject> successListener,
	                         Response.ErrorListener errorListener) {
		String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject json = new JSONObject();

			JSONObject params = new JSONObject();
			params.put(StringDecoder.decode(""), accountType);
			if (amount != null) {
				params.put(StringDecoder.decode(""), roundHalfUpCoin(amount).toString());
			}
			params.put(StringDecoder.decode(""), userId);
			params.put(StringDecoder.decode(""), nextNonce());

			String authorization = AESUtils.encrypt(params.toString());

			json.put(StringDecoder.decode(""), authorization);

			SecurityNetRequest.requestBuilder(mContext)
					.Url(url)
					.Json(json)
					.Success(successListener)
					.Fail(errorListener)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

}
