package com.quavafen.stepaward.base.utils.ktx
