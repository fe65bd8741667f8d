/*
 * Static helpers that parse an XML string with jsoup and turn elements into maps keyed by
 * lowercase tag name, or pull out single text values. get and getSelect flatten the first element
 * with a given tag, and getXmlS flattens every element matching a CSS selector into its own map.
 * getChild returns the joined text for a selector, and getAccount_dormetia_balance_query picks the
 * smallest accountno value. Each call parses its input on its own and shares no state with the
 * others.
 */
package com.dormetia.android.lib.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class XmlUtil {



    /**
     * 获取xml属性
     */
    public static Map<String, String> get(String xml) {
        Document doc = Jsoup.parse(xml);
        // Only the first ebill element is used; if there is none, get(0) throws
        // IndexOutOfBoundsException.
        Elements output = doc.getElementsByTag("ebill");//需要解析的标签
        Element ouEle = output.get(0);
        Map<String, String> map = new HashMap<String, String>();
        // getAllElements includes ouEle itself, so the map also holds ebill mapped to all of its
        // text; when a tag repeats, the last one in document order wins.
        for (int i = 0; i < ouEle.getAllElements().size(); i++) {
            map.put(ouEle.getAllElements().get(i).tagName().toLowerCase(), ouEle.getAllElements().get(i).text());

        }
        return map;

    }

    /**
     * 获取账户余额查询的卡号
     */
    public static String getAccount_dormetia_balance_query(String xml){
        String  str = "";
        Document doc = Jsoup.parse(xml);
        Elements select= doc.select("accountInfoList");//需要解析的标签
        // The TreeMap keeps account numbers sorted and collapses duplicates, so iterator().next()
        // below gives the smallest; for 6222 and 6111 the result is 6111, and with no accountno
        // tags str stays empty.
        Map<String, String> map = new TreeMap<String, String>(
                new MapKeyComparator());

        for (int j = 0; j < select.size(); j++) {

            Element accountInfoList = select.get(j);

            for (int i = 0; i < accountInfoList.getAllElements().size(); i++) {
                if (accountInfoList.getAllElements().get(i).tagName().equals("accountno")){
                    map.put(accountInfoList.getAllElements().get(i).text(), accountInfoList.getAllElements().get(i).text());

                }
            }
        }

        if(map.size()!=0){

            Set<String> keys = map.keySet();
            Iterator<String> iterator = keys.iterator();
            str = iterator.next();

        }

        return str;
    }


    /**
     * 根据多级标签，获取值
     */
    public static  String getChild(String xml,String str){
        Document doc = Jsoup.parse(xml);
        Elements select= doc.select(str);//需要解析的标签
        // The text of all matching elements is joined with spaces, and no match gives an empty
        // string.
        return select.text();

    }



    /**
     *  解析返回多个节点的xml
     */
    public static  List<Map<String,String>>  getXmlS(String xml,String str ) {

        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        Document doc = Jsoup.parse(xml);
        Elements select= doc.select(str);//需要解析的标签

        Map<String, String> map ;


        for (int j = 0; j < select.size(); j++) {

            Element accountInfoList = select.get(j);
            // A fresh map for each match keeps each element's values separate in the returned
            // list.
            map = new HashMap<String, String>();

            for (int i = 0; i < accountInfoList.getAllElements().size(); i++) {
                map.put(accountInfoList.getAllElements().get(i).tagName().toLowerCase(), accountInfoList.getAllElements().get(i).text());

            }

            list.add(map);
        }


        return  list;

    }



    /**
    * 获取指定标签下的xml属性
    */
   public static Map<String, String> getSelect(String xml,String select) {
       Document doc = Jsoup.parse(xml);

       Map<String, String> map = new HashMap<String, String>();

       Elements output = doc.getElementsByTag(select);//需要解析的标签
       Element ouEle = output.get(0);
       for (int i = 0; i < ouEle.getAllElements().size(); i++) {
           map.put(ouEle.getAllElements().get(i).tagName().toLowerCase(), ouEle.getAllElements().get(i).text());

       }

       return  map;

   }



    static class    MapKeyComparator    implements    Comparator<String>{

        @Override
        public    int    compare(String str1, String str2) {

            return    str1.compareTo(str2);
        }
    }

}
