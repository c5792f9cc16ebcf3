package com.pelnoro.nsfw.fx;

/**
 * 对外传递信息接口
 * 参数1、1提示  2、需要传递的信息
 */
public interface IMyDelegate {
    /**
     * 处理所要完成的事情
     * @param s  1、1提示  2、导航子项名字
     */
    public void todosomething(int id,Object s);

}
