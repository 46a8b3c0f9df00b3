package com.alsaren.expense.expensetracker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers that join the app's screens the way the system would. */
fun startFromLauncher(): Activity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    return open(intent)
}

/** Opens the activity an intent names, through its whole start-up. */
fun open(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

/** Opens the activity that [from] started last. */
fun follow(from: Activity): Activity = open(shadowOf(from).nextStartedActivity!!)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
