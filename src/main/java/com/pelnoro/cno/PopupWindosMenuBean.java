/*
 * Holds one popup menu entry: a title and an optional icon, which stays null unless a constructor
 * sets it. The Context constructor resolves the icon from a drawable resource id when the entry is
 * built.
 */
package com.pelnoro.cno;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class PopupWindosMenuBean {
    /** 菜单名称 */
    public String menuTitle;
    /** 菜单Drawable图 */
    public Drawable drawable;
    
    /**
     * @param title 菜单名称 
     */
    public PopupWindosMenuBean(String title){
        menuTitle = title;
    }
    
    public PopupWindosMenuBean(Drawable drawable,String title){
        this.drawable = drawable;
        menuTitle = title;
    }
    
    public PopupWindosMenuBean(Context context,int drawableId,String title){
        drawable = context.getResources().getDrawable(drawableId);
        menuTitle = title;
    }
    
    public PopupWindosMenuBean(){
    }
}
