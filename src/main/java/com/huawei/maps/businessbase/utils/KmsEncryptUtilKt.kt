package com.huawei.maps.businessbase.utils
