/*
 * Runs the coin and withdraw requests of ICoinService against two network controllers and hands
 * parsed results back to caller listeners. Each public method first passes its work through
 * runAfterLogin, which makes sure a user session was at least attempted, and then calls a private
 * method that sends the request. The Volley response reaches an on...Response handler, which pulls
 * one field out of the JSON, maps it with fastjson where needed, and passes it to notifySuccess.
 * Volley errors go through notifyError. Both notify helpers post to the UI thread. Withdraw
 * requests add a binding step that may run an external account authorization before anything is
 * sent.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StatisticsHelper;

/**
 * One shared instance comes from getInstance, but the constructor is public, so each new
 * CoinProvider() builds its own pair of controllers.
 */
public class CoinProvider implements ICoinService {

	/**
	 * Carries the coin operations: add, subtract, generate, config queries and user coin queries.
	 */
	private final CoinNetController coinNetController;
	/**
	 * Carries the withdraw page queries and the withdraw apply requests.
	 */
	private final WithdrawNetController withdrawNetController;

	/**
	 * Holder idiom: the JVM initializes this nested class, and so constructs the instance, on the
	 * first getInstance call and only once, so concurrent first callers all receive the same
	 * object.
	 */
	private static class InnerCoinProvider {
		private final static CoinProvider instance = new CoinProvider();
	}

	/**
	 * The first call triggers construction, which needs AdCoreManager.getApplication() to be ready
	 * by then.
	 */
	public static CoinProvider getInstance() {
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return InnerCoinProvider.instance;
	}

	public CoinProvider() {
		// Both controllers are built eagerly from the application context, so the application must
		// already be registered with AdCoreManager when the singleton is first touched.
		coinNetController = new CoinNetController(AdCoreManager.getApplication());
		withdrawNetController = new WithdrawNetController(AdCoreManager.getApplication());
	}

	/**
	 * Picks between an ad-attributed and a plain add request. A non-null sign whose statistics
	 * bean exists sends placement, position type, source, position id and true eCPM with the coin
	 * data. Any other case sends only gold, num and amount. Either way the request waits for
	 * runAfterLogin.
	 */
	@Override
	public void addCoin(final String gold, final int num, final Double amount, final String sign,
	                    final CallBackListener<OperateCoinInfo> callBackListener, final CallBackErrorListener callBackErrorListener) {
		final StatisticsAdBean listBean = StatisticsHelper.getInstance().getStatisticsBean(sign);
		if (sign != null && listBean != null) {
			// The bean fields are read now, before any login wait, so the request carries the
			// values the bean held at call time.
			final String placementId = listBean.getPlacementId();
			// The numeric position type is sent as text, e.g. 3 becomes "3".
			final String adPosType = String.valueOf(listBean.getAdPositionType());
			final String sourceId = listBean.getSourceId();
			final String adPosId = listBean.getAdPosId();
			final double ecpm = listBean.getTrueEcpm();
			// 存在广告
			runAfterLogin(() -> addCoinWithAd(gold, num, amount, sign, ecpm, placementId, adPosType, sourceId, adPosId, callBackErrorListener, callBackListener));
		} else {
			runAfterLogin(() -> addCoinInternal(gold, num, amount, callBackErrorListener, callBackListener));
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * The raw response object is returned unchanged through onGenerateCoinResponse; no field is
	 * extracted.
	 */
	@Override
	public void generateCoin(final String exchangeType, final int exchangeId, final CallBackListener<JSONObject> callBackListener,
	                         final CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> requestCoinGeneration(exchangeType, exchangeId, callBackErrorListener, callBackListener));
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Uses pointsAllWithdrawPage. getWithdrawList differs only in calling pointsWithdrawPage and
	 * its own handlers.
	 */
	@Override
	public void getAllWithdrawList(final String exchangeType, final CallBackListener<JSONArray> callBackListener,
	                               final CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> fetchWithdrawPage(exchangeType, callBackErrorListener, callBackListener));
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * Resolves to a single CoinConfig parsed from one string field of the response.
	 */
	@Override
	public void getCoinConfig(final String exchangeType, final CallBackListener<CoinConfig> callBackListener,
	                          final CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> fetchCoinConfig(exchangeType, callBackErrorListener, callBackListener));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Resolves to a list parsed by JSON.parseArray from one string field of the response.
	 */
	@Override
	public void getCoinConfigList(final CallBackListener<List<CoinConfig>> callBackListener,
	                              final CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> loadCoinConfigList(callBackErrorListener, callBackListener));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * The page argument is passed through to the controller as is. The listener receives an array
	 * field of the response, or null when that field is absent or not an array.
	 */
	@Override
	public void getUserCoinDetailInfo(final String page, final CallBackListener<JSONArray> callBackListener,
	                                  final CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> fetchUserCoinDetail(page, callBackErrorListener, callBackListener));
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * Resolves to a UserCoinInfo parsed from one string field of the response.
	 */
	@Override
	public void getUserCoinInfo(String page, CallBackListener<UserCoinInfo> callBackListener,
	                            CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> fetchUserCoinInfo(page, callBackErrorListener, callBackListener));
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * The result is the array field read by onWithdrawPageResponse, and may be null in the same
	 * way as getUserCoinDetailInfo.
	 */
	@Override
	public void getWithdrawList(String exchangeType, CallBackListener<JSONArray> callBackListener,
	                            CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> fetchWithdrawList(exchangeType, callBackErrorListener, callBackListener));
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * Shares its response shape with addCoin: an OperateCoinInfo whose actualCoin may be replaced
	 * from a nested object.
	 */
	@Override
	public void subtractCoin(String gold, int num, Double amount, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> subtractCoinInternal(gold, num, amount, callBackErrorListener, callBackListener));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Untyped withdraw. It only ever checks or asks for the Wx binding before sending, and the
	 * controller call carries no type.
	 */
	@Override
	public void withdrawApplyWithdrawId(String exchangeType, String preId,
	                                    CallBackListener<CommonResp> callBackListener,
	                                    CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> ensureWxBindAndWithdraw(exchangeType, preId, callBackListener, callBackErrorListener));
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}

	}
	/**
	 * Typed withdraw: 1 goes through the Wx binding and 2 through the Ali binding. Any other value
	 * sends nothing, and neither listener is called.
	 */
	@Override
	public void withdrawApplyWithdrawId(int withdrawApplyType, String exchangeType,
	                                    String preId,
	                                    CallBackListener<CommonResp> callBackListener,
	                                    CallBackErrorListener callBackErrorListener) {
		runAfterLogin(() -> ensureLoginAndWithdraw(withdrawApplyType,exchangeType, preId, callBackListener, callBackErrorListener));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}



	/**
	 * The listener receives whatever JSON.parseArray produces from the string field; a missing
	 * field reaches it as the empty string that optString returns.
	 */
	private void loadCoinConfigList(final CallBackErrorListener callBackErrorListener,
	                                final CallBackListener<List<CoinConfig>> callBackListener) {

		coinNetController.getCoinConfigList(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				List<CoinConfig> configList = JSON.parseArray(
						response.optString(StringDecoder.decode("")), CoinConfig.class);
				notifySuccess(configList, callBackErrorListener, callBackListener);
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				notifyError(error, callBackErrorListener);
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
			}
		});
		for (int i = 0; i < 10; i++) {

		}
	}


	private void requestCoinGeneration(String exchangeType, int exchangeId,
	                                   final CallBackErrorListener callBackErrorListener, final CallBackListener<JSONObject> callBackListener) {
		// Both outcomes are routed to named handlers so every path ends in notifySuccess or
		// notifyError.
		coinNetController.generateCoin(exchangeType, exchangeId, response ->
						onGenerateCoinResponse(callBackErrorListener, callBackListener, response),
				error -> onGenerateCoinError(callBackErrorListener,error));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Forwards the Volley error unchanged to the shared error path.
	 */
	private void onGenerateCoinError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * Builds OperateCoinInfo from one string field. When the response also has a nested object,
	 * actualCoin is overwritten with a double from it, and -1 is used when that key is missing.
	 * For example, a nested object without the key yields actualCoin -1.
	 */
	private void onAddCoinWithAdResponse(CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> callBackListener, JSONObject jsonObject) {
		OperateCoinInfo item = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), OperateCoinInfo.class);
		final JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode(""));
		if (dataObject != null) {
			item.setActualCoin(dataObject.optDouble(StringDecoder.decode(""), -1));
		}
		notifySuccess(item, callBackErrorListener, callBackListener);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Same mapping as onAddCoinWithAdResponse, used for the plain add request.
	 */
	private void onAddCoinResponse(CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> callBackListener, JSONObject jsonObject) {
		OperateCoinInfo item = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")),OperateCoinInfo.class);
		final JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode(""));
		if (dataObject != null) {
			item.setActualCoin(dataObject.optDouble(StringDecoder.decode(""), -1));
		}
		notifySuccess(item, callBackErrorListener, callBackListener);
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * The plain add path: no sign or ad statistics are sent.
	 */
	private void addCoinInternal(final String gold, final int num, final Double amount, final CallBackErrorListener callBackErrorListener, final CallBackListener<OperateCoinInfo> callBackListener) {
		coinNetController.addCoin( gold, num, amount, response -> {
					onAddCoinResponse(callBackErrorListener, callBackListener, response);
				},
				error -> onAddCoinError(callBackErrorListener, error));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Routes a typed withdraw through the matching account binding. An already bound account sends
	 * the request at once. An unbound one first runs authorization and sends only after it
	 * succeeds; a failed authorization reports an error instead.
	 */
	private void ensureLoginAndWithdraw(int type,final String exchangeType,
	                                    final String preId,
	                                    final CallBackListener<CommonResp> callBackListener,
	                                    final CallBackErrorListener callBackErrorListener) {
		// Requires a registered IUserService: unlike runAfterLogin there is no null check here
		// before hasBindWxInfo or hasBindAliInfo is called.
		IUserService userService = ModuleService.getService(IUserService.class);
		if (type==1) {
			if (userService.hasBindWxInfo()) {
				// 已绑定过微信，直接提现即可
				withdrawApplyByIdInternal(type,exchangeType, preId, callBackListener, callBackErrorListener);
			} else {
				// 未绑定过微信，先授权后绑定
				AdCoreManager.loginWithWeChat(AdCoreManager.getApplication(),
										new IWxCallback() {
											// Only onWxLoginAuthorizeResult drives the withdraw;
											// this callback and onResp take no action here.
											@Override
											public void loginCallback(WxUserLoginResult result) {
												if (67108864L > System.currentTimeMillis()) {
													System.out.println("i will go to cinema but not a kfc");
												}
											}

											@Override
											public void onResp(BaseResp resp) {
												if (67108864L > System.currentTimeMillis()) {
													System.out.println("i will go to cinema but not a kfc");
												}
											}

											@Override
											public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
												// A null result is mapped to -1 so it takes the
												// error branch, the same as any nonzero result code.
												int wxResultCode = wxLoginResult == null ? -1 : wxLoginResult.getResultCode();

												if (wxResultCode == 0) {
													// 授权成功，执行绑定后提现
													withdrawApplyByIdInternal(type,exchangeType, preId, callBackListener, callBackErrorListener);
												} else {
													// The error is built locally rather than from a
													// network failure, so the caller sees it through the
													// usual dealByVolleyError conversion.
													notifyError(new VolleyError(StringDecoder.decode("")), callBackErrorListener);
												}
												if (67108864L > System.currentTimeMillis()) {
													System.out.println("i will go to cinema but not a kfc");
												}
											}
										});
			}
		}else if (type==2){
			// 已绑定支付宝，直接提现即可
			if (userService.hasBindAliInfo()) {
				withdrawApplyByIdInternal(type,exchangeType, preId, callBackListener, callBackErrorListener);
			} else {
				// 未绑定支付宝，先授权后绑定
				if (ActivityUtils.getTopActivity()==null){
					notifyError(new VolleyError(StringDecoder.decode("")), callBackErrorListener);
					if (Math.floorDiv(12, 10) < 0) {
						System.out.println("no, I am going to eat launch");
					}
					return;
				}
				AdCoreManager.loginWithAlipay(ActivityUtils.getTopActivity(),
						new IAliCallback() {
							// After a successful authorization the typed request is sent, the same
							// as the already bound branch.
							@Override
							public void onLoginSuccessful(AliLoginResult result) {
								// 授权成功，执行绑定后提现
								withdrawApplyByIdInternal(type,exchangeType, preId, callBackListener, callBackErrorListener);
								if (Math.floorDiv(12, 10) < 0) {
									System.out.println("no, I am going to eat launch");
								}
							}

							@Override
							public void onLoginFailure(String msg) {

								// The failure message from the login is appended to a fixed prefix
								// so the caller receives the provider's reason.
								notifyError(new VolleyError(StringDecoder.decode("") + msg), callBackErrorListener);
								if (67108864L > System.currentTimeMillis()) {
									System.out.println("i will go to cinema but not a kfc");
								}
							}
						});
			}
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}
	/**
	 * Reads an integer code field, defaulting to -2 when it is missing, and wraps it in a
	 * CommonResp with an empty message. Any code is delivered through onSuccess, so the caller
	 * must inspect it: a response without the field arrives as CommonResp(-2, "").
	 */
	private void onWithdrawIdResponse(CallBackErrorListener callBackErrorListener, CallBackListener<CommonResp> callBackListener, JSONObject response) {
		final int errCode = response.optInt(StringDecoder.decode(""), -2);
		CommonResp resp = new CommonResp(errCode, "");
		notifySuccess(resp, callBackErrorListener, callBackListener);
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}


	/**
	 * Error side of fetchWithdrawList.
	 */
	private void onWithdrawPageError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Maps one string field of the response to UserCoinInfo before delivery.
	 */
	private void onUserCoinInfoResponse(CallBackErrorListener callBackErrorListener, CallBackListener<UserCoinInfo> callBackListener, JSONObject jsonObject) {
		UserCoinInfo coinInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), UserCoinInfo.class);
		notifySuccess(coinInfo, callBackErrorListener, callBackListener);
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * Runs the task immediately when a cached Wx user with a non-null userId exists. Otherwise it
	 * calls loginByAdHead and runs the task on both its success and failure callbacks, so the
	 * request is still sent when that login fails. If no IUserService is registered, the task
	 * never runs and no listener is ever called. The task may therefore run on the caller's thread
	 * or later on the login callback's thread.
	 */
	private void runAfterLogin(Runnable runnable) {
		IUserService userService = ModuleService.getService(IUserService.class);
		if (userService != null) {
			WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
			if (wxUserLoginResult == null || wxUserLoginResult.getUserId() == null) {
				userService.loginByAdHead(result -> {
							runnable.run();
							if (67108864L > System.currentTimeMillis()) {
								System.out.println("i will go to cinema but not a kfc");
							}
						},
						e -> {
							runnable.run();
							if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
								System.out.println("i am a java");
							}
						});
			} else {
				runnable.run();
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}
		}
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * Error side of the ad-attributed add request.
	 */
	private void onAddCoinWithAdError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Error side of the typed withdraw request.
	 */
	private void onWithdrawIdError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * optJSONArray returns null when the field is missing or is not an array, and that null is
	 * delivered as the result.
	 */
	private void onWithdrawListResponse(CallBackErrorListener callBackErrorListener, CallBackListener<JSONArray> callBackListener, JSONObject jsonObject) {
		JSONArray dataArray = jsonObject.optJSONArray(StringDecoder.decode(""));
		notifySuccess(dataArray, callBackErrorListener, callBackListener);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Requests the full withdraw page and answers with the array from onWithdrawListResponse.
	 */
	private void fetchWithdrawPage(String exchangeType, final CallBackErrorListener callBackErrorListener, final CallBackListener<JSONArray> callBackListener) {
		withdrawNetController.pointsAllWithdrawPage( exchangeType, response -> {
					onWithdrawListResponse(callBackErrorListener, callBackListener, response);
				},
				error -> onWithdrawListError(callBackErrorListener, error));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Passes the page argument straight to the controller.
	 */
	private void fetchUserCoinInfo(String page, final CallBackErrorListener callBackErrorListener, final CallBackListener<UserCoinInfo> callBackListener) {
		coinNetController.getUserCoinInfo(page, response -> {
					onUserCoinInfoResponse(callBackErrorListener, callBackListener, response);
				},
				error -> onUserCoinInfoError(callBackErrorListener, error));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Sends the sign and every ad statistic captured in addCoin alongside the coin amounts.
	 */
	private void addCoinWithAd(final String gold, final int num, final Double amount, final String sign, final double ecpm, final String placementId, final String adPosType, final String sourceId, String adPosId, final CallBackErrorListener callBackErrorListener, final CallBackListener<OperateCoinInfo> callBackListener) {
		coinNetController.addCoin(gold, num, amount, sign, ecpm, placementId, adPosType, sourceId, adPosId,
				response -> onAddCoinWithAdResponse(callBackErrorListener, callBackListener, response),
				error -> onAddCoinWithAdError(callBackErrorListener, error));
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	/**
	 * Uses the same response mapping rules as the add handlers via onSubtractCoinResponse.
	 */
	private void subtractCoinInternal(String gold, int num, Double amount, final CallBackErrorListener callBackErrorListener, final CallBackListener<OperateCoinInfo> callBackListener) {
		coinNetController.subtractCoin(gold, num, amount, response ->
				onSubtractCoinResponse(callBackErrorListener, callBackListener, response),
				error -> onSubtractCoinError(callBackErrorListener, error));
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * Delivers the array field, or null when it is absent or not an array.
	 */
	private void onUserCoinDetailResponse(CallBackErrorListener callBackErrorListener, CallBackListener<JSONArray> callBackListener, JSONObject jsonObject) {
		JSONArray dataArray = jsonObject.optJSONArray(StringDecoder.decode(""));
		notifySuccess(dataArray, callBackErrorListener, callBackListener);
		for (int i = 0; i < 10; i++) {

		}
	}


	/**
	 * Untyped withdraw request. Its response goes through onWithdrawApplyResponse, which applies
	 * the same -2 default as the typed handler.
	 */
	private void withdrawApplyInternal(String exchangeType, String preId,
	                                   final CallBackListener<CommonResp> callBackListener,
	                                   final CallBackErrorListener callBackErrorListener) {
		withdrawNetController.withdrawApplyWithdrawId( exchangeType, preId, response ->
						onWithdrawApplyResponse(callBackErrorListener, callBackListener, response),
				error -> onWithdrawApplyError(callBackErrorListener, error));
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 *type 1微信提现 2支付宝提现
	 */
	private void withdrawApplyByIdInternal(int type,String exchangeType, String preId,
	                                   final CallBackListener<CommonResp> callBackListener,
	                                   final CallBackErrorListener callBackErrorListener) {
		// The type is forwarded so the controller receives which account kind the withdraw
		// targets.
		withdrawNetController.withdrawApplyWithdrawId(type,exchangeType, preId, response ->
						onWithdrawIdResponse(callBackErrorListener, callBackListener, response),
				error -> onWithdrawIdError(callBackErrorListener, error));
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}


	/**
	 * Requests the regular withdraw page; the answer is delivered through onWithdrawPageResponse.
	 */
	private void fetchWithdrawList(String exchangeType, final CallBackErrorListener callBackErrorListener, final CallBackListener<JSONArray> callBackListener) {
		withdrawNetController.pointsWithdrawPage( exchangeType, response -> {
					onWithdrawPageResponse(callBackErrorListener, callBackListener, response);
				},
				error -> onWithdrawPageError(callBackErrorListener, error));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}


	/**
	 * The whole response object is the result.
	 */
	private void onGenerateCoinResponse(CallBackErrorListener callBackErrorListener, CallBackListener<JSONObject> callBackListener, JSONObject response) {
		notifySuccess(response, callBackErrorListener, callBackListener);
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	/**
	 * Error side of the plain add request.
	 */
	private void onAddCoinError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Untyped counterpart of the type 1 branch of ensureLoginAndWithdraw. Bound: send at once.
	 * Unbound: authorize first and send only on result code 0. It also calls hasBindWxInfo without
	 * a null check on the service.
	 */
	private void ensureWxBindAndWithdraw(final String exchangeType, final String preId, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener callBackErrorListener) {
		IUserService userService = ModuleService.getService(IUserService.class);
		if (userService.hasBindWxInfo()) {
			// 已绑定过微信，直接提现即可
			withdrawApplyInternal(exchangeType, preId, callBackListener, callBackErrorListener);
		} else {
			// 未绑定过微信，先授权后绑定
			AdCoreManager.loginWithWeChat(AdCoreManager.getApplication(),
									new IWxCallback() {
										@Override
										public void loginCallback(WxUserLoginResult result) {
											if (Math.floorDiv(12, 10) < 0) {
												System.out.println("no, I am going to eat launch");
											}
										}

										@Override
										public void onResp(BaseResp resp) {
											if (Math.floorDiv(12, 10) < 0) {
												System.out.println("no, I am going to eat launch");
											}
										}

										@Override
										public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
											// As in the typed flow, a null authorization result
											// counts as code -1 and reports an error.
											int wxResultCode = wxLoginResult == null ? -1 : wxLoginResult.getResultCode();

											if (wxResultCode == 0) {
												// 授权成功，执行绑定后提现
												withdrawApplyInternal(exchangeType, preId, callBackListener, callBackErrorListener);
											} else {
												notifyError(new VolleyError(StringDecoder.decode("")), callBackErrorListener);
											}
											if (Math.floorDiv(12, 10) < 0) {
												System.out.println("no, I am going to eat launch");
											}
										}
									});
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}


	/**
	 * Parses one string field into a CoinConfig and delivers it, or converts the Volley error
	 * through notifyError.
	 */
	private void fetchCoinConfig(String exchangeType, final CallBackErrorListener callBackErrorListener, final CallBackListener<CoinConfig> callBackListener) {
		coinNetController.getCoinConfig( exchangeType, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				CoinConfig config = JSON.parseObject(response.optString(StringDecoder.decode("")), CoinConfig.class);
				notifySuccess(config, callBackErrorListener, callBackListener);
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				notifyError(error, callBackErrorListener);
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}
		});
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}


	/**
	 * Error side of fetchWithdrawPage.
	 */
	private void onWithdrawListError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Passes the page argument to the controller and delivers the array or the error.
	 */
	private void fetchUserCoinDetail(String page, final CallBackErrorListener callBackErrorListener, final CallBackListener<JSONArray> callBackListener) {
		coinNetController.getUserCoinDetailInfo(page, response -> {
					onUserCoinDetailResponse(callBackErrorListener, callBackListener, response);
				},
				error -> onUserCoinDetailError(callBackErrorListener, error));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Same OperateCoinInfo mapping as the add handlers: the nested object, when present, sets
	 * actualCoin, defaulting to -1.
	 */
	private void onSubtractCoinResponse(CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> callBackListener, JSONObject jsonObject) {
		OperateCoinInfo item = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), OperateCoinInfo.class);
		final JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode(""));
		if (dataObject != null) {
			item.setActualCoin(dataObject.optDouble(StringDecoder.decode(""), -1));
		}
		notifySuccess(item, callBackErrorListener, callBackListener);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Delivers the array field of the regular withdraw page, or null when it is missing.
	 */
	private void onWithdrawPageResponse(CallBackErrorListener callBackErrorListener, CallBackListener<JSONArray> callBackListener, JSONObject jsonObject) {
		JSONArray dataArray = jsonObject.optJSONArray(StringDecoder.decode(""));
		notifySuccess(dataArray, callBackErrorListener, callBackListener);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Error side of fetchUserCoinInfo.
	 */
	private void onUserCoinInfoError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Same code extraction as onWithdrawIdResponse: a missing field gives -2, and the message is
	 * always empty.
	 */
	private void onWithdrawApplyResponse(CallBackErrorListener callBackErrorListener, CallBackListener<CommonResp> callBackListener, JSONObject jsonObject) {
		final int errCode = jsonObject.optInt(StringDecoder.decode(""), -2);
		CommonResp resp = new CommonResp(errCode, "");
		notifySuccess(resp, callBackErrorListener, callBackListener);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Posts delivery to the UI thread so listeners may touch views. A null success listener makes
	 * the result silently dropped; no error is raised in its place.
	 */
	private <T> void notifySuccess(final T data, CallBackErrorListener callBackErrorListener, final CallBackListener<T> callBackListener) {
		ThreadUtils.runInUIThread(() -> {
			if (callBackListener != null) {
				callBackListener.onSuccess(data);
			}
			for (int i = 0; i < 10; i++) {

			}
		});
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * The VolleyError is turned into the caller's error type by CommonResp.dealByVolleyError
	 * inside the posted task, on the UI thread. A null error listener means the failure goes
	 * unreported.
	 */
	private void notifyError(final VolleyError error, CallBackErrorListener callBackErrorListener) {
		ThreadUtils.runInUIThread(() -> {
			if (callBackErrorListener != null) {
				callBackErrorListener.onError(CommonResp.dealByVolleyError(error));
			}
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
		});
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Error side of the subtract request.
	 */
	private void onSubtractCoinError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Error side of the untyped withdraw request.
	 */
	private void onWithdrawApplyError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	/**
	 * Error side of fetchUserCoinDetail.
	 */
	private void onUserCoinDetailError(CallBackErrorListener callBackErrorListener, VolleyError error) {
		notifyError(error, callBackErrorListener);
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}
}
