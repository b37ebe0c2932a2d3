/*
 * Holds one typed parse method per response bean, and each hands the JSON text straight to
 * fastjson: parseObject for a single object, parseArray for a list. None of these check a result
 * code or trigger logout, unlike the inherited envelope parsers. They suit a payload already taken
 * out of an envelope, such as the records string ListFragment passes to parseList. The class keeps
 * no instance state, so the shared instance from install and fresh ones made elsewhere behave the
 * same.
 */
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

public class RegisterMapper extends BaseModelDataMapper {
    /**
     * Public and static, so any code can read or replace it; install only fills it when it is
     * null.
     */
    public static RegisterMapper mRegisterMapper;

    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static RegisterMapper install() {
        if (mRegisterMapper == null) {
            mRegisterMapper = new RegisterMapper();
        }
        return mRegisterMapper;
    }



    /**
     * fastjson returns null rather than throwing when the text is null or empty, so callers of
     * these parsers must check the result.
     */
    public ConfigInfo parseConfigData(String value) {
        return JSON.parseObject(value, ConfigInfo.class);
    }
    /**
     * 解析用户对象
     */
    public UserInfo parseRegisterData(String value) {
        // UserInfo comes from the util package, not the bean package, but fastjson maps it by
        // field name like the others.
        return JSON.parseObject(value, UserInfo.class);
    }


    /**
     * 协议等解析
     * */
    public DetailTextInfo parseDetailTextInfo(String value) {
        return JSON.parseObject(value, DetailTextInfo.class);
    }
    /**
     * accessToken 解析
     * */
    public AccessTokenInfo parseAccessTokenInfo(String value) {
        return JSON.parseObject(value, AccessTokenInfo.class);
    }

    /**
     * parseArray expects text that is a JSON array; an object here is a parse error, not an empty
     * list.
     */
    public List<BannerInfo> parseBannerInfoList(String value) {
        return JSON.parseArray(value, BannerInfo.class);
    }

    public List<ProductInfo> parseProductInfoList(String value) {
        return JSON.parseArray(value, ProductInfo.class);
    }

    /**
     * Single-object form of parseProductInfoList, for a payload that holds one product.
     */
    public ProductInfo parseProductInfo(String value) {
        return JSON.parseObject(value,ProductInfo.class);
    }

    public List<CategoryInfo> parseCategoryInfoList(String value) {
        return JSON.parseArray(value, CategoryInfo.class);
    }

    public List<CartInfo> parseCartInfoList(String value) {
        return JSON.parseArray(value, CartInfo.class);
    }

    public FirstBuyInfo parseFirstBuyInfo(String value) {
        return JSON.parseObject(value,FirstBuyInfo.class);
    }
    public List<MerchantInfo> parseMerchantInfoList(String value) {
        return JSON.parseArray(value, MerchantInfo.class);
    }
    public MerchantInfo parseMerchantInfo(String value) {
        return JSON.parseObject(value,MerchantInfo.class);
    }
    public List<StoreCategoryInfo> parseStoreCategoryInfoList(String value) {
        return JSON.parseArray(value, StoreCategoryInfo.class);
    }
    public OrderInfo parseOrderInfo(String value) {
        return JSON.parseObject(value,OrderInfo.class);
    }
    /**
     * OrderInfo is parsed both alone and as a list; pick the method by whether the payload is an
     * object or an array.
     */
    public List<OrderInfo> parseOrderInfoList(String value) {
        return JSON.parseArray(value, OrderInfo.class);
    }
    public List<AddressInfo> parseAddressInfoList(String value) {
        return JSON.parseArray(value, AddressInfo.class);
    }
    public AddressInfo parseAddressInfo(String value) {
        return JSON.parseObject(value, AddressInfo.class);
    }

    public PayResultInfo parsePayResultInfo(String value) {
        return JSON.parseObject(value,PayResultInfo.class);
    }
    public Logisticsinfo parseLogisticsinfo(String value) {
        return JSON.parseObject(value,Logisticsinfo.class);
    }

    /**
     * LogisticsBean and Logisticsinfo are separate classes, each with its own parser, so choose by
     * the target type.
     */
    public LogisticsBean parseLogisticsBean(String value) {
        return JSON.parseObject(value,LogisticsBean.class);
    }
    public BalanceRecord parseBalanceRecord(String value) {
        return JSON.parseObject(value,BalanceRecord.class);
    }
    public List<RecordInfo> parseRecordInfoList(String value) {
        return JSON.parseArray(value, RecordInfo.class);
    }
    /**
     * Parses the nested DataBean type of PageInfo on its own, for text that is just that inner
     * object rather than the whole envelope.
     */
    public PageInfo.DataBean parsePageDataBean(String value) {
        return JSON.parseObject(value, PageInfo.DataBean.class);
    }

    public List<BankInfo> parseBankInfoList(String value) {
        return JSON.parseArray(value, BankInfo.class);
    }

    public List<BankCardInfo> parseBankCardInfoList(String value) {
        return JSON.parseArray(value, BankCardInfo.class);
    }

    public List<WithdrawableRecord> parseWithdrawableRecordList(String value) {
        return JSON.parseArray(value, WithdrawableRecord.class);
    }
    public RechargeRecordInfo parseRechargeRecordInfo(String value) {
        return JSON.parseObject(value, RechargeRecordInfo.class);
    }

    public List<RRecordInfo> parseRRecordInfoList(String value) {
        return JSON.parseArray(value,RRecordInfo. class);
    }
    public  MyTeamInfo parseMyTeamInfo(String value) {
        return JSON.parseObject(value, MyTeamInfo.class);
    }

    public List<TeamItemInfo> parseTeamItemInfoList(String value) {
        return JSON.parseArray(value,TeamItemInfo. class);
    }
}
