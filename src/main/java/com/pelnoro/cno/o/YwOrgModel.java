/*
 * One organization parsed from JSON, including a nested list of sub-organizations parsed
 * recursively.
 */
package com.pelnoro.cno.o;

import com.pelnoro.cno.YwCnoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.tools.WypJsonParserTool;

public class YwOrgModel extends YwCnoModel {

    /**
     * Fixed so the serialized form stays compatible across builds.
     */
    private static final long serialVersionUID = -750460133618418862L;

    public String id, imageUrl, content, name, keywordAddr, roomN, address, tel, email,
            webUrl, weibo;

    public ArrayList<YwOrgModel> subOrgArray = new ArrayList<>();

    public YwOrgModel() {
    }

    /**
     * Each field is read with WypJsonParserTool.getString4Json, passing its flag and one or more
     * key names; roomN and address are both read from "address".
     */
    public static YwOrgModel instance(JSONObject __json)
            throws JSONException {
        YwOrgModel __model = new YwOrgModel();
        __model.id = WypJsonParserTool.getString4Json(__json, false, "id");
        __model.imageUrl = WypJsonParserTool.getString4Json(__json, true, "path");
        __model.content = WypJsonParserTool.getString4Json(__json, true, "content");
        __model.name = WypJsonParserTool.getString4Json(__json, false, "companyname", "name");
        __model.keywordAddr = WypJsonParserTool.getString4Json(__json, false, "mapKey",
                "address");
        __model.roomN = WypJsonParserTool.getString4Json(__json, true, "address");
        __model.address = WypJsonParserTool.getString4Json(__json, true, "address");
        __model.tel = WypJsonParserTool.getString4Json(__json, true, "tel");
        __model.email = WypJsonParserTool.getString4Json(__json, true, "email");
        __model.webUrl = WypJsonParserTool.getString4Json(__json, true, "webUrl", "weburl");
        __model.weibo = WypJsonParserTool.getString4Json(__json, true, "weibo");
        
        // 处理子列表
        JSONArray __subList =WypJsonParserTool.getJSONArray(__json, true, "companyMxList");
        // With no "companyMxList" the model keeps its empty sub-list, so subOrgArray is never
        // null.
        if(__subList == null){
            return __model;
        }
        for (int i = 0; i < __subList.length(); i++) {
            // Recursion parses nested sub-organizations to any depth; a malformed entry throws
            // JSONException to the caller.
            __model.subOrgArray.add(YwOrgModel.instance(__subList.getJSONObject(i)));
        }
        return __model;
    }

}
