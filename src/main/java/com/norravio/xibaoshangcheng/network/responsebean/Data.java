/*
 * A plain Serializable holder whose public fields are filled from the server's JSON. Each answer
 * sets only the fields its endpoint returns, and the rest stay null, or 0 for the two ints. Pages
 * and orders nest further Data in the lists data, orderDetails and products, so a single class
 * carries a whole tree.
 */
package com.norravio.xibaoshangcheng.network.responsebean;

import java.io.Serializable;
import java.util.List;

/**
 * The one data type of the server's answers: a member, product, spec, cart line, order, address,
 * comment, banner, category, a page of those (data, currPage, pageCount), or a count.
 * Serializable: handed between screens in Intents and stored by SPUtils under "userInfo".
 */
public class Data implements Serializable {

    /**
     * Fixed at 1 so a Data stored under "userInfo" still deserializes after the class is rebuilt.
     * If this value changes, SPUtils.get fails to read older copies and returns the stored Base64
     * text instead of a Data.
     */
    private static final long serialVersionUID = 1L;

    public String areaName;
    public String bannerUrl;
    public String burseMoney;
    public String cityName;
    public String commentStatus;
    public String completed;
    public String createDt;
    /**
     * currPage and pageCount are the only ints, so they read 0 when not set. Every other figure,
     * including prices, counts and stock, is a String that callers parse, for example with
     * ConstantUtil.setFormat.
     */
    public int currPage;
    /**
     * The rows of a page, each a Data of its own.
     */
    public List<Data> data;
    public String describes;
    public String detail;
    public String distributionPhone;
    public String id;
    public List<String> imgList;
    public String isWeigh;
    public String keyWord;
    public String living;
    public String location;
    public String logisticsCode;
    public String logo;
    public String memberCode;
    public String memberLogo;
    public String memberName;
    public String merchantCode;
    public String merchantName;
    public String merchantType;
    public String message;
    public String num;
    public String optionOne;
    public String optionThree;
    public String optionTwo;
    /**
     * The lines of an order, each with its product and spec fields set.
     */
    public List<Data> orderDetails;
    public String orderNumber;
    public String orderStr;
    public String originalPrice;
    public int pageCount;
    public String phone;
    public String productBanner;
    public String productCode;
    public String productDetail;
    public String productLogo;
    public String productName;
    public String productSpecCode;
    public String productSpecLogo;
    public String productSpecName;
    public String productUnit;
    /**
     * The products nested under this record, such as those of a merchant or a category.
     */
    public List<Data> products;
    public String propertyValue;
    public String provinceName;
    public String realPrice;
    public String receiveName;
    public String receivePhone;
    public String remark;
    public String role;
    public String saleCount;
    public String salePrice;
    public String starNumber;
    public String status;
    public String stock;
    public String toBeDelivered;
    public String toBePaid;
    public String toBeReceived;
    public String token;
    public String totalNum;
    public String totalPrice;
    public String type;
    public String versionName;
    public String weigh;
    public String weighed;
}
