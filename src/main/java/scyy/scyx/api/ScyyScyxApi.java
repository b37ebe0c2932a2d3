/*
 * Declares the app's HTTP endpoints as a Retrofit interface whose calls return RxJava 1
 * Observables carrying the raw response body as a String, leaving parsing to callers. Paths have
 * no leading slash, so Retrofit resolves them relative to the base URL the client is built with.
 * Map bodies are serialized by the client's converter, path values fill the braces in the URL, and
 * query values become URL parameters. Nothing is sent until the returned Observable is subscribed
 * to.
 */
package scyy.scyx.api;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Some calls share a path: getYxProductCategoryIdFind and getYxProductFind both hit
 * app/yx/product/find, one filtering by categoryId and the other by isRecommend.
 * postShoppingCartAdd is overloaded. The Map version adds to the cart, while the String version
 * posts prebuilt JSON text to the order-creation path with an explicit JSON content type, and the
 * Java argument type decides which request is made. Retrofit omits a query parameter whose String
 * value is null, so passing null for name, categoryId or keyword drops that filter.
 */
public interface ScyyScyxApi {

    // 登录 auth/h5/login/phone/password
    @POST("auth/h5/login/phone/password")
    Observable<String> loginMobileLogin(@Body() Map<String, Object> data);

    //登录 auth/h5/login/phone/code
    @POST("auth/h5/login/phone/code")
    Observable<String> loginPhoneCodeLogin(@Body() Map<String, Object> data);


    // 获取版本号
    @GET("app/update/latest")
    Observable<String> getAppLastest();


    //发送验证码 auth/sendCode
    @POST("auth/sendCode")
    Observable<String> sendValidateCode(@Body() Map<String, Object> data);

    //注册 auth/register
    @POST("auth/register")
    Observable<String> postRegister(@Body() Map<String, Object> data);


    //获取个人信息 app/pc/client/userInfo
    @GET("app/pc/client/userInfo")
    Observable<String> getUserInfo();


    //分销收益-余额 app/pc/client/record/balance
    @GET("app/pc/client/record/balance")
    Observable<String> getPcClientRecordBalance(@Query("type")  int type,
                                                @Query("pageNum")int pageNum,
                                                @Query("pageSize")int pageSize);

    //分销收益-转余额 app/pc/client/transfer/balance
    @POST("app/pc/client/transfer/balance")
    Observable<String> postPcClientTransferBalance(@Body() Map<String, Object> data);


    //分销收益-充值记录 app/pc/client/recharge/balance
    @GET("app/pc/client/recharge/balance")
    Observable<String> getPcClientRechargeBalance(@Query("pageNum")int pageNum,
                                                  @Query("pageSize")int pageSize);

    //余额充值 app/pay/pay/recharge
    @POST("app/pay/pay/recharge")
    Observable<String> postPayPayRecharge(@Body() Map<String, Object> data);


    //查询佣金发放记录 app/mp/withdrawal/launch/my
    @GET("app/mp/withdrawal/launch/my")
    Observable<String> getMpWithdrawalLaunchMy(@Query("pageNum")int pageNum,
                                               @Query("pageSize")int pageSize);




    //分销码绑定上级 app/pc/client/binding/parent/{client}
    @POST("app/pc/client/binding/parent/{client}")
    Observable<String> postPcClientBindingParent(@Path("client") String client);

    //分销码详情 app/pc/client/inviteCode/{inviteCode}
    @GET("app/pc/client/inviteCode/{inviteCode}")
    Observable<String> getPcClientInviteCode(@Path("inviteCode") String inviteCode);




    //获取首页封面 app/pc/cover/find
    @GET("app/pc/cover/find")
    Observable<String> getPcCoverFind();

    //退出 auth/logout
    @DELETE("auth/logout")
    Observable<String> deleteLogout();


    // 商圈列表、店铺列表 app/merchant/find
    @GET("app/merchant/find")
    Observable<String> getMerchantFind(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize,
                                       @Query("name")  String name);


    // 获得商圈下商品列表 app/bus/product/find
    @GET("app/bus/product/find")
    Observable<String> getBusProductFind(@Query("merchantId")int merchantId,
                                         @Query("categoryId") String categoryId,
                                         @Query("pageNum")int pageNum,
                                         @Query("pageSize")int pageSize);


    // 获得商圈下商品详情 app/bus/product/detail/{id}
    @GET("app/bus/product/detail/{id}")
    Observable<String> getBusProductdetail(@Path("id") int id);

    // 获得商圈商品分类 app/bus/product/category/select
    @GET("app/bus/product/category/select")
    Observable<String> getBusProductCategorySelect(@Query("merchantId")int merchantId);


    // 获取店铺详情 app/merchant/detail/{id}
    @GET("app/merchant/detail/{id}")
    Observable<String> getMerchantDetailId(@Path("id") int id);




    // 商品分类 app/yx/product/category/find
    @GET("app/yx/product/category/find")
    Observable<String> getYxProductCategoryFind(@Query("parentId") String parentId);

    // 获取分类商品列表 app/yx/product/find
    @GET("app/yx/product/find")
    Observable<String> getYxProductCategoryIdFind(@Query("pageNum")int pageNum,
                                                  @Query("pageSize")int pageSize,
                                                  @Query("categoryId") String categoryId);

    // 首页推荐 app/yx/product/find
    @GET("app/yx/product/find")
    Observable<String> getYxProductFind(@Query("pageNum")int pageNum,
                                        @Query("pageSize")int pageSize,
                                        @Query("isRecommend")int isRecommend);

    //  获取商品详情 app/yx/product/detail/{id}
    @GET("app/yx/product/detail/{id}")
    Observable<String> getyxProductdetail(@Path("id") int id);

    // 协议 app/pc/agreement/detail
    @GET("app/pc/agreement/detail")
    Observable<String> getPcAgreementdetail(@Query("type") int  type);


    //app/sg/product/sku/detail/{id}
    @GET("app/sg/product/sku/detail/{id}")
    Observable<String> getsgProductSkudetail(@Path("id") int id);
    //app/sg/product/detail/{id}
    @GET("app/sg/product/detail/{id}")
    Observable<String> getsgProductdetail(@Path("id") int id);

    // 获得个人地址列表  app/mp/client/address/find
    @GET("app/mp/client/address/find")
    Observable<String> findClientAddress();

    //获取我的默认地址列表 app/mp/client/address/find/my
    @GET("app/mp/client/address/find/my")
    Observable<String> findClientAddressMy();

    //添加地址  app/mp/client/address/add
    @POST("app/mp/client/address/add")
    Observable<String> addClientAddress(@Body() Map<String, Object> data);


    //获得个人地址详情 app/mp/client/address/detail/{id}
    @GET("app/mp/client/address/detail/{id}")
    Observable<String> getMpClientAddressDetail(@Path("id") String Id);

    // 修改地址 app/mp/client/address/update
    @PUT("app/mp/client/address/update")
    Observable<String> updateClientAddress(@Body() Map<String, Object> data);

    // 删除地址 app/mp/client/address/delete/{id}
    @DELETE("app/mp/client/address/delete/{id}")
    Observable<String> deleteClientAddress(@Path("id") int Id);

    // 获取运费   app/mp/order/freight
    @GET("app/mp/order/freight")
    Observable<String> getMpOrderFreight(@Query("province")  String province);

    // 创建订单 ---商圈
    @POST("app/mp/order/add/sg")
    Observable<String> postMpOrderAddsg(@Body() Map<String, Object> data);

    // 米票支付下单 dingdan  app/pay/pay/order
    @POST("app/pay/pay/order")
    Observable<String> payPayOrder(@Body() Map<String, Object> data);

    // 创建订单 --- 一键闪购
    @POST("app/mp/order/add/dp")
    Observable<String> postMpOrderAdddp(@Body() Map<String, Object> data);

    // 创建订单 ---优选
    @POST("app/mp/order/add/yx")
    Observable<String> postMpOrderAddYx(@Body() Map<String, Object> data);

    // app/pay/pay/lottery
    @POST("app/pay/pay/lottery")
    Observable<String> payPayLottery(@Body() Map<String, Object> data);

    // 获得直推下级列表  app/pc/client/team/my
    @GET("app/pc/client/team/my")
    Observable<String> getPcClientTeamMy(@Query("type") int type);

    // 获得团队列表   app/pc/client/team?keyword=&pageNum=&pageSize=&type=
    @GET("app/pc/client/team")
    Observable<String> getPcClientTeam(@Query("keyword")  String keyWord,
                                       @Query("pageNum")int pageNum,
                                       @Query("pageSize")int pageSize,
                                       @Query("type")int type);

    //优选订单列表 app/mp/order/find/my
    @GET("app/mp/order/find/my")
    Observable<String> getMpOrderFindMy(@Query("orderType") int orderType,
                                        @Query("status") int status,
                                        @Query("pageNum")int pageNum,
                                        @Query("pageSize")int pageSize);

    // 获得配送订单信息 app/mp/order/dvy/detail/{orderId}
    @GET("app/mp/order/dvy/detail/{orderId}")
    Observable<String> getMpOrderDvyDetail(@Path("orderId") int orderId);

    //确认订单 app/mp/order/comfirm/{orderId}
    @POST("app/mp/order/comfirm/{orderId}")
    Observable<String> PostMpOrderComfirm(@Path("orderId") int orderId);

    // 获得订单详情 app/mp/order/detail/{orderId}
    @GET("app/mp/order/detail/{orderId}")
    Observable<String> getMpOrderDetail(@Path("orderId") int orderId);

    // 添加购物车  app/shopping/cart/add
    @POST("app/shopping/cart/add")
    Observable<String> postShoppingCartAdd(@Body() Map<String, Object> date);

    // 我的购物车   app/shopping/cart/my
    @GET("app/shopping/cart/my")
    Observable<String> getShoppingCaryMy();

    // 修改购物车   app/shopping/cart/update
    @POST("app/shopping/cart/update")
    Observable<String> postShoppingCartUpdate(@Body() Map<String, Object> data);

    // 删除购物车   app/shopping/cart/delete/{id}
    @DELETE("app/shopping/cart/delete/{id}")
    Observable<String> deleteShoppingCartDelete(@Path("id") int id);


    // 创建订单   app/mp/order/add/shopping
    @Headers("Content-Type: application/json")
    @POST("app/mp/order/add/shopping")
    Observable<String> postShoppingCartAdd(@Body() String  data);


    // 获取我的可提现账户列表  app/mp/withdrawal/find/bank
    @GET("app/mp/withdrawal/find/bank")
    Observable<String> findWithdrawalBank();

    // 获取提现记录   app/mp/withdrawal/find
    @GET("app/mp/withdrawal/find")
    Observable<String> findWithdrawal();

    // 添加提现   app/mp/withdrawal/add
    @POST("app/mp/withdrawal/add")
    Observable<String> postMpWithdrawalAdd(@Body() Map<String, Object> data);

    // 发起提现   app/mp/withdrawal/launch
    @POST("app/mp/withdrawal/launch")
    Observable<String> postMpWithdrawalLaunch(@Body() Map<String, Object> data);

    // 删除账户 app/mp/withdrawal/delete/{id}
    @DELETE("app/mp/withdrawal/delete/{id}")
    Observable<String> deleteWithdrawalDelete(@Path("id") int id);

    // 忘记密码 auth/forgot/password
    @POST("auth/forgot/password")
    Observable<String> postForgotPassword(@Body() Map<String, Object> data);

    //app/pc/client/update
    @POST("app/pc/client/update")
    Observable<String> postPcClientUpdatePassword(@Body() Map<String, Object> data);


    //app/product/comment
    @POST("app/product/comment")
    Observable<String> postProductComment(@Body() Map<String, Object> data);

    //app/pc/client/logout
    @POST("app/pc/client/logout")
    Observable<String> postPcClientLogout();
}
