package com.zenledor.halfMin.module.ourstory

import android.content.Intent

import com.zenledor.halfMin.base.tac

 /**
  * Holds the last URL passed to toStoryPlay. StoryPlayAC reads it in onCreate when its intent
  * has no "url" extra.
  */
 var  splayUrl =""
 fun toStoryPlay(  url:String){
    splayUrl = url
    tac().startActivity(   Intent (tac() , StoryPlayAC::class.java).putExtra("url", url)  )
}
