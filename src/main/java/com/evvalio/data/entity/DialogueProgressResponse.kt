package com.evvalio.data.entity
