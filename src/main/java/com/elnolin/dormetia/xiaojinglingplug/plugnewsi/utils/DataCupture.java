/*
 * Turns printed receipt text into an OrderBean, choosing one of two layouts by type. Each layout
 * pass cleans the text, splits it into non-blank lines and picks the order number, time, amounts
 * and payment type from labelled lines. It then cuts the goods block out of the raw text between
 * two dashed separator lines. That block is split into whitespace tokens and grouped four at a
 * time by splitAry; the first three tokens of each group become name, price and quantity.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.OrderBean;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.OrderShopBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataCupture
{
  // Parses a receipt text: type 1 is the KSYHD layout, type 2 the YinBao layout
  public static OrderBean cupture(int type, String receipt, boolean narrowPaper)
  {
    if (type == 1) {
      return cuptureKSYHD(receipt, narrowPaper);
    }
    if (type == 2) {
      return cuptureYinBao(receipt, narrowPaper);
    }
    // Any other type yields null.
    return null;
  }

  private static OrderBean cuptureKSYHD(String receipt, boolean narrowPaper)
  {
    OrderBean orderBean = new OrderBean();
    String separator;
    if (narrowPaper)
      separator = "--------------------------------";
    else
      separator = "----------------------------------------------";
    // Tabs and carriage returns become spaces before the split on newlines, and whitespace-only
    // lines are dropped.
    String[] lines = removeEmpty(replaceBlank(receipt).split("\n"));
    String orderNo = null;
    String orderTime = null;
    String orderMoney = null;
    String realMoney = null;
    String payType = null;
    int lineCount = lines.length;
    for (int k = 0; k < lineCount; k++)
    {
      String line = lines[k];
      // The label is six characters long, so adding 6 to its start skips it. Branches are tried in
      // order, and a later matching line overwrites an earlier value.
      if (line.contains("订 单 号："))
        orderNo = line.substring(6 + getCharacterPosition("订 单 号：", line, 1)).trim();
      else if (line.contains("日    期："))
        orderTime = line.replace("日    期：", "").trim();
      else if (line.contains("消费合计"))
        orderMoney = line.replace("消费合计", "").trim();
      else if (line.contains("支付"))
      {
        // The first token is the payment type and the second the amount, so "X支付 12.00" gives X支付
        // and 12.00; a matching line with only one token throws ArrayIndexOutOfBoundsException.
        realMoney = removeEmpty(line.split(" "))[1].trim();
        payType = removeEmpty(line.split(" "))[0].trim();
      }
    }
    // Goods are listed between the second and third separator line
    String[] goodsFields = removeEmpty(receipt.substring(separator.length() + getCharacterPosition(separator, receipt, 2), getCharacterPosition(separator, receipt, 3)).split("\\s"));
    ArrayList shops = new ArrayList();
    // Tokens come from the raw receipt split on any whitespace, so a goods name containing a space
    // shifts every later field; the fourth token of each group is not used.
    Object[] goodsRows = splitAry(goodsFields, 4);
    for (int i = 0; i < goodsRows.length; i++)
    {
      String[] row = (String[])goodsRows[i];
      // A short last chunk holds no whole row
      if (row.length < 3)
        continue;
      OrderShopBean shopBean = new OrderShopBean();
      shopBean.setName(row[0].trim());
      shopBean.setPrice(row[1].trim());
      shopBean.setNum(row[2].trim());
      shops.add(shopBean);
    }
    orderBean.setOrderMoney(orderMoney);
    orderBean.setOrderNo(orderNo);
    orderBean.setOrderRealMoney(realMoney);
    orderBean.setOrderTime(orderTime);
    orderBean.setOrderPayType(payType);
    orderBean.setShops(shops);
    return orderBean;
  }

  private static OrderBean cuptureYinBao(String receipt, boolean narrowPaper)
  {
    OrderBean orderBean = new OrderBean();
    String separator;
    if (narrowPaper)
      separator = "--------------------------------";
    else
      separator = "------------------------------------------";
    String[] lines = removeEmpty(replaceBlank(receipt).split("\n"));
    String orderNo = null;
    String orderTime = null;
    String orderMoney = null;
    String realMoney = null;
    String payType = null;
    int lineCount = lines.length;
    for (int j = 0; j < lineCount; j++)
    {
      String line = lines[j];
      // 单据号： does not contain 单号：, so both labels are tested; for the time, 下单时间： is removed
      // before 时间：, since the reverse order would leave 下单 behind.
      if ((line.contains("单号：")) || (line.contains("单据号：")))
        orderNo = line.replace("单号：", "").replace("单据号：", "").trim();
      else if ((line.contains("时间：")) || (line.contains("下单时间：")))
        orderTime = line.replace("下单时间：", "").replace("时间：", "").trim();
      else if (line.contains("现价："))
      {
        // Expects tokens like L：10.00 and A：B:9.90, which give orderMoney 10.00, payType B and
        // realMoney 9.90; the full-width colon and the ASCII colon are split separately.
        String[] parts = removeEmpty(line.split(" "));
        orderMoney = parts[0].split("：")[1];
        realMoney = parts[1].split(":")[1];
        payType = parts[1].split("：")[1].split(":")[0];
      }
    }
    // Goods are listed between the first and second separator line
    String[] goodsFields = removeEmpty(receipt.substring(separator.length() + getCharacterPosition(separator, receipt, 1), getCharacterPosition(separator, receipt, 2)).split("\\s"));
    // If no whole row is found, the shops.remove(0) below throws IndexOutOfBoundsException.
    ArrayList shops = new ArrayList();
    Object[] goodsRows = splitAry(goodsFields, 4);
    for (int k = 0; k < goodsRows.length; k++)
    {
      String[] row = (String[])goodsRows[k];
      // A short last chunk holds no whole row
      if (row.length < 3)
        continue;
      OrderShopBean shopBean = new OrderShopBean();
      shopBean.setName(row[0].trim());
      shopBean.setPrice(row[1].trim());
      shopBean.setNum(row[2].trim());
      shops.add(shopBean);
    }
    // The first row is the column header
    shops.remove(0);
    orderBean.setOrderMoney(orderMoney);
    orderBean.setOrderNo(orderNo);
    orderBean.setOrderRealMoney(realMoney);
    orderBean.setOrderTime(orderTime);
    orderBean.setOrderPayType(payType);
    orderBean.setShops(shops);
    return orderBean;
  }

  // Start index of the n-th match of the pattern
  private static int getCharacterPosition(String pattern, String text, int occurrence)
  {
    // The text is compiled as a regex; the labels and dashes passed here have no special meaning
    // in it. With fewer matches than occurrence, the last find fails and start() throws
    // IllegalStateException.
    Matcher matcher = Pattern.compile(pattern).matcher(text);
    int count = 0;
    while (matcher.find())
    {
      count++;
      if (count == occurrence)
        break;
    }
    return matcher.start();
  }

  private static String replaceBlank(String text)
  {
    String result = "";
    if (text != null)
      result = Pattern.compile("\t|\r").matcher(text).replaceAll(" ");
    return result;
  }

  private static String[] removeEmpty(String[] values)
  {
    ArrayList nonEmpty = new ArrayList();
    int count = values.length;
    for (int j = 0; j < count; j++)
    {
      String value = values[j];
      // Values are kept untrimmed; only whitespace-only ones are dropped.
      if (value.trim().length() != 0)
        nonEmpty.add(value);
    }
    String[] result = new String[nonEmpty.size()];
    for (int k = 0; k < nonEmpty.size(); k++)
    {
      String value = (String)nonEmpty.get(k);
      result[k] = value;
    }
    return result;
  }

  // Splits the array into consecutive String[] chunks of the given size; the last one may be shorter
  private static Object[] splitAry(String[] values, int chunkSize)
  {
    int chunkCount;
    // Rounds up: 10 values with a chunk size of 4 give 3 chunks of 4, 4 and 2.
    if (values.length % chunkSize == 0)
      chunkCount = values.length / chunkSize;
    else
      chunkCount = 1 + values.length / chunkSize;
    ArrayList chunks = new ArrayList();
    for (int k = 0; k < chunkCount; k++)
    {
      List chunk = new ArrayList();
      int m = k * chunkSize;
      for (int n = 0; (n < chunkSize) && (m < values.length); n++)
      {
        chunk.add(values[m]);
        m++;
      }
      chunks.add(chunk);
    }
    Object[] result = new Object[chunks.size()];
    for (int i = 0; i < chunks.size(); i++)
    {
      List chunk = (List)chunks.get(i);
      String[] chunkArray = new String[chunk.size()];
      for (int j = 0; j < chunk.size(); j++)
      {
        chunkArray[j] = ((String)chunk.get(j));
      }
      result[i] = chunkArray;
    }
    return result;
  }
}
