package com.rainy.http.request

class DownLoadRequest(path: String) : Request(RequestMode.DOWNLOAD, path)
