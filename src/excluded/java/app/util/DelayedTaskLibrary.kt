// DelayedTask's branch for a library service that no caller constructs (any kind but 0 and 1);
// moved unchanged out of src/main/java/app/util/DelayedTask.kt, out of the build.
import config.ConfigHolder
import app.keyboard.KeyboardFeedback
import keyboard.KeyboardSession
import player.ServiceHolder
import request.RequestPayload

            else -> {
                val holder = (target as KeyboardFeedback).secondary as ServiceHolder
                val configPath = ConfigHolder.value
                val builder = holder.service.builder as KeyboardSession
                builder.send(builder.target(), 1010, RequestPayload())
            }
