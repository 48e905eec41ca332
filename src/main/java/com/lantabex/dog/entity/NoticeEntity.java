/*
 * Serializable notice record kept in public fields with no accessors; its times are plain strings
 * and its type is an int code.
 */
package com.lantabex.dog.entity;

import java.io.Serializable;

public class NoticeEntity implements Serializable {

   public int id;
   public String noticeTitle;
   public int noticeType;
   public String updateName;
   public String updateTime;
   public String createName;
   public String createTime;
   public String sendContent;
   public String sendTime;
   public String url;


}
