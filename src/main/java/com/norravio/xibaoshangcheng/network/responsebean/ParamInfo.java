/*
 * One body shape is shared by every request, and each call sets only the fields its endpoint
 * reads. For example, UpdateAppManager sends a fresh instance with nothing set, so its body
 * carries no fields.
 */
package com.norravio.xibaoshangcheng.network.responsebean;

import java.util.List;

/**
 * The body of every request, sent as JSON; fields left null are not sent.
 */
public class ParamInfo {
    public String Base64;
    public String areaName;
    public String cityName;
    public String detail;
    public String id;
    /**
     * Lists go out as JSON arrays. An empty list is not null, so it is sent as an empty array
     * rather than left out.
     */
    public List<String> ids;
    public List<String> imgList;
    public List<String> imgListTwo;
    public String isRecommend;
    public String level;
    public String location;
    public String memberCode;
    public String memberLogo;
    public String memberName;
    public String merchantTypeSecond;
    public String num;
    public String optionOne;
    public String optionThree;
    public String optionTwo;
    public String orderNumber;
    public String orderStatus;
    /**
     * page and size are Strings like every scalar here, so numbers are sent as their text.
     */
    public String page;
    public String parentCode;
    public String phone;
    public String preauthcode;
    public String productCode;
    public String productId;
    public String productName;
    public String productSpecCode;
    public String provinceName;
    public String pwd;
    public String realPrice;
    public String receiveName;
    public String receivePhone;
    public String remark;
    public String seq;
    public String serch;
    public String size;
    public String starNumber;
    public String systemId;
    public String totalNum;
    public String totalPrice;
}
