package com.norravio.xibaoshangcheng.network;

import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shop server's calls: each one a POST of the ParamInfo as JSON to the path of its own name,
 * answered with a ResponseBean. Hand the Observable to one of HttpRequestUtil's wrappers.
 */
public interface Request {

    @POST("requestAboutAndProtocol")
    Observable<ResponseBean> requestAboutAndProtocol(@Body ParamInfo paramInfo);

    @POST("requestAddAddress")
    Observable<ResponseBean> requestAddAddress(@Body ParamInfo paramInfo);

    @POST("requestAddComment")
    Observable<ResponseBean> requestAddComment(@Body ParamInfo paramInfo);

    @POST("requestAddToShoppingCar")
    Observable<ResponseBean> requestAddToShoppingCar(@Body ParamInfo paramInfo);

    @POST("requestAliPay")
    Observable<ResponseBean> requestAliPay(@Body ParamInfo paramInfo);

    @POST("requestAliPayForCar")
    Observable<ResponseBean> requestAliPayForCar(@Body ParamInfo paramInfo);

    @POST("requestBanner")
    Observable<ResponseBean> requestBanner(@Body ParamInfo paramInfo);

    @POST("requestBecomePartner")
    Observable<ResponseBean> requestBecomePartner(@Body ParamInfo paramInfo);

    @POST("requestCategory")
    Observable<ResponseBean> requestCategory(@Body ParamInfo paramInfo);

    @POST("requestChangeInformation")
    Observable<ResponseBean> requestChangeInformation(@Body ParamInfo paramInfo);

    @POST("requestCommentList")
    Observable<ResponseBean> requestCommentList(@Body ParamInfo paramInfo);

    @POST("requestConfirmReceipt")
    Observable<ResponseBean> requestConfirmReceipt(@Body ParamInfo paramInfo);

    @POST("requestDeleteComment")
    Observable<ResponseBean> requestDeleteComment(@Body ParamInfo paramInfo);

    @POST("requestDeleteFromCar")
    Observable<ResponseBean> requestDeleteFromCar(@Body ParamInfo paramInfo);

    @POST("requestDeleteHistory")
    Observable<ResponseBean> requestDeleteHistory(@Body ParamInfo paramInfo);

    @POST("requestDeleteOrder")
    Observable<ResponseBean> requestDeleteOrder(@Body ParamInfo paramInfo);

    @POST("requestFeedBack")
    Observable<ResponseBean> requestFeedBack(@Body ParamInfo paramInfo);

    @POST("requestHistorySearch")
    Observable<ResponseBean> requestHistorySearch(@Body ParamInfo paramInfo);

    @POST("requestLogin")
    Observable<ResponseBean> requestLogin(@Body ParamInfo paramInfo);

    @POST("requestMerchantTypeList")
    Observable<ResponseBean> requestMerchantTypeList(@Body ParamInfo paramInfo);

    @POST("requestOrderDetail")
    Observable<ResponseBean> requestOrderDetail(@Body ParamInfo paramInfo);

    @POST("requestOrderList")
    Observable<ResponseBean> requestOrderList(@Body ParamInfo paramInfo);

    @POST("requestOrderStatusCount")
    Observable<ResponseBean> requestOrderStatusCount(@Body ParamInfo paramInfo);

    @POST("requestProduct")
    Observable<ResponseBean> requestProduct(@Body ParamInfo paramInfo);

    @POST("requestProductComment")
    Observable<ResponseBean> requestProductComment(@Body ParamInfo paramInfo);

    @POST("requestProductDetail")
    Observable<ResponseBean> requestProductDetail(@Body ParamInfo paramInfo);

    @POST("requestProductDetailBySpec")
    Observable<ResponseBean> requestProductDetailBySpec(@Body ParamInfo paramInfo);

    @POST("requestProductSpecification")
    Observable<ResponseBean> requestProductSpecification(@Body ParamInfo paramInfo);

    @POST("requestReceiverAddress")
    Observable<ResponseBean> requestReceiverAddress(@Body ParamInfo paramInfo);

    @POST("requestRegister")
    Observable<ResponseBean> requestRegister(@Body ParamInfo paramInfo);

    @POST("requestResetPassword")
    Observable<ResponseBean> requestResetPassword(@Body ParamInfo paramInfo);

    @POST("requestShopCartCount")
    Observable<ResponseBean> requestShopCartCount(@Body ParamInfo paramInfo);

    @POST("requestShoppingCar")
    Observable<ResponseBean> requestShoppingCar(@Body ParamInfo paramInfo);

    @POST("requestSubmitOrder")
    Observable<ResponseBean> requestSubmitOrder(@Body ParamInfo paramInfo);

    @POST("requestUploadImage")
    Observable<ResponseBean> requestUploadImage(@Body ParamInfo paramInfo);

    @POST("requestUploadScreenShot")
    Observable<ResponseBean> requestUploadScreenShot(@Body ParamInfo paramInfo);

    @POST("requestUserInfo")
    Observable<ResponseBean> requestUserInfo(@Body ParamInfo paramInfo);

    @POST("requestVerifyCode")
    Observable<ResponseBean> requestVerifyCode(@Body ParamInfo paramInfo);

    @POST("requestVersion")
    Observable<ResponseBean> requestVersion(@Body ParamInfo paramInfo);

    @POST("requestWeChatPay")
    Observable<ResponseBean> requestWeChatPay(@Body ParamInfo paramInfo);

    @POST("requestWeChatPayForCar")
    Observable<ResponseBean> requestWeChatPayForCar(@Body ParamInfo paramInfo);
}
