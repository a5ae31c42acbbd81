package com.rainy.http.request

// request type 6: download
class DownLoadRequest(path: String) : Request(6, path)
