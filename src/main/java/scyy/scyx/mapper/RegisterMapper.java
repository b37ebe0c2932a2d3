package scyy.scyx.mapper;

import com.alibaba.fastjson.JSON;

import java.util.List;

import scyy.scyx.bean.AccessTokenInfo;
import scyy.scyx.bean.AddressInfo;
import scyy.scyx.bean.BalanceRecord;
import scyy.scyx.bean.BankCardInfo;
import scyy.scyx.bean.BankInfo;
import scyy.scyx.bean.BannerInfo;
import scyy.scyx.bean.CartInfo;
import scyy.scyx.bean.CategoryInfo;
import scyy.scyx.bean.ConfigInfo;
import scyy.scyx.bean.DetailTextInfo;
import scyy.scyx.bean.FirstBuyInfo;
import scyy.scyx.bean.LogisticsBean;
import scyy.scyx.bean.Logisticsinfo;
import scyy.scyx.bean.MerchantInfo;
import scyy.scyx.bean.MyTeamInfo;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.bean.PageInfo;
import scyy.scyx.bean.PayResultInfo;
import scyy.scyx.bean.ProductInfo;
import scyy.scyx.bean.RRecordInfo;
import scyy.scyx.bean.RechargeRecordInfo;
import scyy.scyx.bean.RecordInfo;
import scyy.scyx.bean.StoreCategoryInfo;
import scyy.scyx.bean.TeamItemInfo;
import scyy.scyx.bean.WithdrawableRecord;
import scyy.scyx.util.UserInfo;

/**
 * Stateless parsers that bind JSON text to beans with fastjson. Unlike the base class helpers,
 * these return fastjson's result as is, with no empty default and no 401 handling. Callers must
 * check for null and read the code themselves.
 */
public class RegisterMapper extends BaseModelDataMapper {
    public static RegisterMapper mRegisterMapper;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     * BaseFragment.getMapper builds a fresh instance instead, and the results are the same because
     * the mapper keeps no state.
     */
    public static RegisterMapper install() {
        if (mRegisterMapper == null) {
            mRegisterMapper = new RegisterMapper();
        }
        return mRegisterMapper;
    }



    /**
     * fastjson returns null for null or empty text, so single-object parsers can return null and
     * callers must check.
     */
    public ConfigInfo parseConfigData(String value) {
        ConfigInfo imInfoBean = JSON.parseObject(value, ConfigInfo.class);

        return imInfoBean;
    }
    /**
     * 解析用户对象
     */
    public UserInfo parseRegisterData(String value) {
        // Binds the whole text to UserInfo. Any 401 or other code check must be done by the
        // caller, for example through parseCommonResult.
        UserInfo userInfo = JSON.parseObject(value, UserInfo.class);
        return userInfo;
    }


    /**
     * 协议等解析
     * */
    public DetailTextInfo parseDetailTextInfo(String value) {
        DetailTextInfo info = JSON.parseObject(value, DetailTextInfo.class);

        return info;
    }
    /**
     * accessToken 解析
     * */
    public AccessTokenInfo parseAccessTokenInfo(String value) {
        AccessTokenInfo info = JSON.parseObject(value, AccessTokenInfo.class);

        return info;
    }

    /**
     * The list parsers expect JSON array text. They return null for empty text, and only fields
     * that match the element class are bound.
     */
    public List<BannerInfo> parseBannerInfoList(String value) {
        List<BannerInfo> info = JSON.parseArray(value, BannerInfo.class);

        return info;
    }

    public List<ProductInfo> parseProductInfoList(String value) {
        List<ProductInfo> info = JSON.parseArray(value, ProductInfo.class);

        return info;
    }

    public ProductInfo parseProductInfo(String value) {
        ProductInfo info = JSON.parseObject(value,ProductInfo.class);

        return info;
    }

    public List<CategoryInfo> parseCategoryInfoList(String value) {
        List<CategoryInfo> info = JSON.parseArray(value, CategoryInfo.class);

        return info;
    }

    public List<CartInfo> parseCartInfoList(String value) {
        List<CartInfo> info = JSON.parseArray(value, CartInfo.class);

        return info;
    }

    public FirstBuyInfo parseFirstBuyInfo(String value) {
        FirstBuyInfo info = JSON.parseObject(value,FirstBuyInfo.class);

        return info;
    }
    public List<MerchantInfo> parseMerchantInfoList(String value) {
        List<MerchantInfo> info = JSON.parseArray(value, MerchantInfo.class);

        return info;
    }
    public MerchantInfo parseMerchantInfo(String value) {
        MerchantInfo info = JSON.parseObject(value,MerchantInfo.class);

        return info;
    }
    public List<StoreCategoryInfo> parseStoreCategoryInfoList(String value) {
        List<StoreCategoryInfo> info = JSON.parseArray(value, StoreCategoryInfo.class);

        return info;
    }
    public OrderInfo parseOrderInfo(String value) {
        OrderInfo info = JSON.parseObject(value,OrderInfo.class);

        return info;
    }
    public List<OrderInfo> parseOrderInfoList(String value) {
        List<OrderInfo> info = JSON.parseArray(value, OrderInfo.class);

        return info;
    }
    public List<AddressInfo> parseAddressInfoList(String value) {
        List<AddressInfo> info = JSON.parseArray(value, AddressInfo.class);

        return info;
    }
    public AddressInfo parseAddressInfo(String value) {
        AddressInfo info = JSON.parseObject(value, AddressInfo.class);

        return info;
    }

    public PayResultInfo parsePayResultInfo(String value) {
        PayResultInfo info = JSON.parseObject(value,PayResultInfo.class);

        return info;
    }
    public Logisticsinfo parseLogisticsinfo(String value) {
        Logisticsinfo info = JSON.parseObject(value,Logisticsinfo.class);

        return info;
    }

    public LogisticsBean parseLogisticsBean(String value) {
        LogisticsBean info = JSON.parseObject(value,LogisticsBean.class);

        return info;
    }
    public BalanceRecord parseBalanceRecord(String value) {
        BalanceRecord info = JSON.parseObject(value,BalanceRecord.class);

        return info;
    }
    public List<RecordInfo> parseRecordInfoList(String value) {
        List<RecordInfo> info = JSON.parseArray(value, RecordInfo.class);

        return info;
    }
    /**
     * Parses only the data object of a paged response, which holds the total and the records. It
     * skips the code check and 401 handling done by parsePageInfoResult.
     */
    public PageInfo.DataBean parsePageDataBean(String value) {
        PageInfo.DataBean info = JSON.parseObject(value, PageInfo.DataBean.class);

        return info;
    }

    public List<BankInfo> parseBankInfoList(String value) {
        List<BankInfo> info = JSON.parseArray(value, BankInfo.class);
        return info;
    }

    public List<BankCardInfo> parseBankCardInfoList(String value) {
        List<BankCardInfo> info = JSON.parseArray(value, BankCardInfo.class);
        return info;
    }

    public List<WithdrawableRecord> parseWithdrawableRecordList(String value) {
        List<WithdrawableRecord> info = JSON.parseArray(value, WithdrawableRecord.class);
        return info;
    }
    public RechargeRecordInfo parseRechargeRecordInfo(String value) {
        RechargeRecordInfo info = JSON.parseObject(value, RechargeRecordInfo.class);
        return info;
    }

    public List<RRecordInfo> parseRRecordInfoList(String value) {
        List<RRecordInfo> info = JSON.parseArray(value,RRecordInfo. class);
        return info;
    }
    public  MyTeamInfo parseMyTeamInfo(String value) {
        MyTeamInfo info = JSON.parseObject(value, MyTeamInfo.class);
        return info;
    }

    public List<TeamItemInfo> parseTeamItemInfoList(String value) {
        List<TeamItemInfo> info = JSON.parseArray(value,TeamItemInfo. class);
        return info;
    }
}
