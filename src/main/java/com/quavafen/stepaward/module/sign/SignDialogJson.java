/*
 * Builds the JSON string that a sign-in dialog is opened with, using a sign-in reward response. A
 * SignInDialogBean is filled from the response and serialized with fastjson. The result is nested
 * as a string inside an org.json wrapper, and a JSONException turns the whole result into null.
 */
package com.quavafen.stepaward.module.sign;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.StepSignInResData;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class SignDialogJson {

    /**
     * The given title is joined with a decoded constant to form the dialog's source title; the
     * double flag both shows the double option and selects the coin source text.
     */
    protected static String toSignDialogJson(SignDialogRewardResData resData, String title) {
        try {
            int signCount = resData.getSignCount();
            SignInDialogBean dialogBean = new SignInDialogBean();
            dialogBean.setShowDouble(resData.isDoubleQualification());
            dialogBean.setSignDay(signCount);
            dialogBean.setFromTitle(title + StringDecoder.decode(""));
            dialogBean.setRewardUnit(StringDecoder.decode(""));
            dialogBean.setWindowName(StringDecoder.decode(""));
            dialogBean.setReward(resData.getSignInAwardCoin());
            dialogBean.setCoinFrom(StringDecoder.decode(resData.isDoubleQualification() ? "" : ""));
            StepSignInResData stepSignInInfo = resData.getStepSignInInfo();
            // Only new-version step sign-in data changes the bean; without it, the coin reward and
            // default unit set above stay as they are.
            if (stepSignInInfo != null && stepSignInInfo.isNewVer()) {
                dialogBean.setRmb(String.valueOf(stepSignInInfo.getAwardAmount()));
                // On sign-in day 7 the reward becomes the step award amount with its own unit and
                // the open red-pack URL; every other day keeps the coin reward and gets the closed
                // red-pack URL.
                if (signCount == 7) {
                    dialogBean.setReward(stepSignInInfo.getAwardAmount());
                    dialogBean.setRedPackUrl(stepSignInInfo.getOpenRedPackUrl());
                    dialogBean.setRewardUnit(StringDecoder.decode(""));
                } else {
                    dialogBean.setRedPackUrl(stepSignInInfo.getCloseRedPackUrl());
                }
            }

            JSONObject jsonBean = new JSONObject();
            // The bean goes in as a JSON text string, not as a nested object, so it arrives as a
            // string value inside the wrapper.
            jsonBean.put(StringDecoder.decode(""), JSON.toJSON(dialogBean).toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), jsonBean);
            // The outer object also carries the fixed integer 2 and a decoded constant next to the
            // bean wrapper.
            jsonObject.put(StringDecoder.decode(""), 2);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return null;
    }

}
