/*
 * Receives JPush callbacks for registration, custom messages and notifications arriving, being
 * opened or being dismissed, and most of these are only printed. On registration it reads the
 * registration ID from JPushInterface and passes it to lanchNetDo. Opening a notification parses
 * its extras into NotiHaq and routes to toAd or toBrand depending on the type.
 */
package com.zenledor.halfMin.module.login

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.lanchNetDo
import com.zenledor.halfMin.module.find.toAd
import com.zenledor.halfMin.module.main.NotiHaq
import com.zenledor.halfMin.module.main.jiguangRegistrationId
import com.zenledor.halfMin.module.main.gsoner
import com.zenledor.halfMin.module.main.shopUseBrandId
import com.zenledor.halfMin.module.ourstory.toBrand

class JPushMsger : JPushMessageReceiver() {

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)

        System.out.println("registerjjj "+ context + registrationId )

        // Uses the ID queried from JPushInterface with tac() rather than the registrationId
        // argument.
        var jid = JPushInterface.getRegistrationID(tac())
        lanchNetDo(jid)


        System.out.println("jjj "+ jiguangRegistrationId)
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)

        System.out.println("registerjjj1 "+ message)

    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)

        System.out.println("registerjjj3 "+ message)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        // super is not called here, and a null message throws at the !! before any parsing.
        System.out.println("registerjjj2 "+ message!!.notificationExtras)
        var h:NotiHaq? = try {
        // Gson returns null for null extras, and malformed JSON is caught and turned into null, so
        // in either case nothing is opened.
        gsoner.fromJson(message.notificationExtras, NotiHaq::class.java)
        }catch (e: JsonSyntaxException){
            null
        }

        System.out.println(h)

        if (h != null){


            System.out.println(h.brandId+" "+h.type + " "+h.adId + " "+shopUseBrandId)

            // Types other than "101" and "201" do nothing; the id strings go through toInt, which
            // throws NumberFormatException when they are not numeric.
            if (h.type == "101"){
                toAd(h.adId.toInt())
            }
            if (h.type == "201"){
                toBrand(h.brandId.toInt(), false)
            }


        }



    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)

        System.out.println("registerjjj4 "+ context + message )
    }


}
