package com.zenledor.halfMin.module.main

import com.zenledor.halfMin.bean.AreaBean

/**
 * One shape serves both the response envelope (code, message, data) and its items, so fields like
 * data, me and msgList nest the same type.
 */
class Haq {

  var me: Haq? = null
  var we: List<Haq> = mutableListOf()
  var all: List<Haq> = mutableListOf()

  var tips: String = ""
  var message: String = ""
  var code: String = ""
  var data: Haq? = null
  var dataArea: List<AreaBean> = mutableListOf()
  var msgList: List<Haq> = mutableListOf()
  var unreadNum = 0
  var readStatus = 0

  var msg = ""
  var createTime = ""
  var id = 0
  var targetId = 0

  var name = ""
  var value = ""

  var tel = ""
  var district = ""
  var key = ""
  var typeValue = 0
  var ttp = 0
  /**
   * Defaults to 1, unlike the other numeric fields, which start at 0.
   */
  var mainType = 1

  var chineseName: String = ""
  var englishName: String = ""
  var title: String = ""
  var logoUrl: String = ""
  var thumbSmallUrl: String = ""
  var thumbUrl: String = ""
  var bgUrl: String = ""
  var bgColor: String = ""
  var intro: String = ""
  var type = 0
  var isCollected: Boolean = false
  var brandId: String = ""
  var adId: String = ""
  var story: String = ""
  var theme: String = ""
  var color: String = ""

  var content: List<ContHaq> = mutableListOf()
  var picUrl: String = ""
  var lastCellttp = 0

  var version: String = ""
  var versionName: String = ""
  var downloadUrl: String = ""
  var introduce: String = ""
  var fileSize: String = ""
  var isForceUpdate = false
  var isOK = false
  var hasNextPage = false
  var isEdit = false
  var isSelected = false

}
