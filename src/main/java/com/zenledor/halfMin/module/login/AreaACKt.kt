package com.zenledor.halfMin.module.login
